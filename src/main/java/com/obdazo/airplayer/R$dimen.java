package com.obdazo.airplayer;

/**
 * Dimension resource IDs, all of type byte 0x09.
 */
public final class R$dimen {

	public static final int actionbar_height = 0x7f090000;
	public static final int actionbar_item_height = 0x7f090001;
	public static final int actionbar_item_width = 0x7f090002;
	public static final int rect_height = 0x7f090005;
	/**
	 * The name is used as it stands, and resource files and callers must agree on the same
	 * spelling.
	 */
	public static final int top_hight = 0x7f090004;
	public static final int windows_button = 0x7f090003;

	public R$dimen() {
	}
}
