package com.obdazo.airplayer;

/**
 * Animation resource IDs. Each value packs the package byte (0x7f for the app), the type byte
 * (0x04, shared by every entry here) and a 16-bit entry index. The values are regenerated on each
 * build, so code must refer to the names and never store the numbers.
 */
public final class R$anim {

	public static final int fade_in = 0x7f040000;
	public static final int fade_out = 0x7f040001;
	public static final int icon_fade_in = 0x7f040002;
	public static final int main_fluctuate_down = 0x7f040003;
	public static final int main_fluctuate_up = 0x7f040004;
	public static final int menu_fade_out = 0x7f040005;
	public static final int otcad_grow_from_bottom = 0x7f040006;
	public static final int otcad_grow_from_top = 0x7f040007;
	public static final int otcad_shrink_from_bottom = 0x7f040008;
	public static final int otcad_shrink_from_top = 0x7f040009;
	public static final int push_left_in = 0x7f04000a;
	public static final int push_left_out = 0x7f04000b;
	public static final int push_right_in = 0x7f04000c;
	public static final int push_right_out = 0x7f04000d;
	public static final int scale_down = 0x7f04000e;
	public static final int scale_in = 0x7f04000f;
	public static final int scale_out = 0x7f040010;
	public static final int scale_up = 0x7f040011;

	/**
	 * The constructor does nothing; the class only carries static constants.
	 */
	public R$anim() {
	}
}
