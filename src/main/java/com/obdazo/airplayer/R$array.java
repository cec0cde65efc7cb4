package com.obdazo.airplayer;

/**
 * Array resource IDs, all of type byte 0x0c. The entries are not listed in index order, so the
 * declaration order does not follow the numbers.
 */
public final class R$array {

	public static final int UMageList = 0x7f0c000f;
	public static final int UMgenderList = 0x7f0c0010;
	public static final int cat_anim = 0x7f0c0007;
	public static final int cat_movie = 0x7f0c0005;
	public static final int cat_music = 0x7f0c0009;
	public static final int cat_tv = 0x7f0c0006;
	public static final int cat_zy = 0x7f0c0008;
	/**
	 * This array is paired with the next one. Code that reads both relies on their entries lining
	 * up one to one.
	 */
	public static final int play_modle = 0x7f0c000d;
	public static final int play_modle_value = 0x7f0c000e;
	/**
	 * This array is paired with search_value, in the same way as the other *_value pairs below.
	 */
	public static final int search_entry = 0x7f0c0000;
	public static final int search_value = 0x7f0c0001;
	public static final int theme_name = 0x7f0c000b;
	public static final int theme_value = 0x7f0c000c;
	public static final int tv_key = 0x7f0c000a;
	public static final int tv_value = 0x7f0c0004;
	public static final int video_quality = 0x7f0c0002;
	public static final int video_quality_value = 0x7f0c0003;

	public R$array() {
	}
}
