package com.obdazo.airplayer;

/**
 * Color resource IDs, all of type byte 0x08.
 */
public final class R$color {

	/**
	 * The start colour has no separate entry here. Only the end colour and the pressed start/end
	 * pair are defined.
	 */
	public static final int actionbar_background_end = 0x7f080001;
	public static final int actionbar_background_item_pressed_end = 0x7f080003;
	public static final int actionbar_background_item_pressed_start = 0x7f080002;
	public static final int actionbar_title = 0x7f080000;
	public static final int appwidget_error_color = 0x7f080008;
	public static final int background = 0x7f080013;
	public static final int black = 0x7f08000d;
	public static final int blue = 0x7f08000e;
	public static final int blue_11 = 0x7f080014;
	public static final int bubble_dark_background = 0x7f080006;
	public static final int cate_bg_a = 0x7f080017;
	public static final int cate_bg_b = 0x7f080018;
	public static final int delete_color_filter = 0x7f080007;
	public static final int durationtext = 0x7f080012;
	public static final int gesture_color = 0x7f08000a;
	public static final int green = 0x7f08000f;
	public static final int grid_dark_background = 0x7f080005;
	/**
	 * The name is used as it stands. Changing its spelling means changing it in the resource files
	 * and in every caller.
	 */
	public static final int higtlight = 0x7f080011;
	public static final int red = 0x7f080010;
	public static final int snag_callout_color = 0x7f080009;
	public static final int title = 0x7f080016;
	public static final int title_color = 0x7f080019;
	public static final int uncertain_gesture_color = 0x7f08000b;
	public static final int white = 0x7f08000c;
	public static final int window_background = 0x7f080004;
	public static final int yellow = 0x7f080015;

	public R$color() {
	}
}
