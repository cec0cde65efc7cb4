package com.obdazo.airplayer;

/**
 * Style resource IDs, all of type byte 0x0a.
 */
public final class R$style {

	public static final int ActionBar = 0x7f0a0000;
	public static final int ActionBarHomeItem = 0x7f0a0002;
	public static final int ActionBarHomeLogo = 0x7f0a0003;
	public static final int ActionBarItem = 0x7f0a0001;
	public static final int ActionBarProgressBar = 0x7f0a0004;
	public static final int AppTheme = 0x7f0a0005;
	public static final int Animations = 0x7f0a000a;
	/**
	 * In these names the underscore stands in for a dot in the XML style name, so this style
	 * inherits from Animations.
	 */
	public static final int Animations_OTCADFromBottom = 0x7f0a000b;
	public static final int Animations_OTCADFromTop = 0x7f0a000c;
	public static final int CatCheckBox = 0x7f0a0008;
	public static final int MediaController_SeekBar = 0x7f0a0010;
	public static final int MediaController_Text = 0x7f0a0011;
	public static final int PopupAnimation1 = 0x7f0a000d;
	public static final int TextStyle = 0x7f0a0007;
	public static final int Theme_Transparent = 0x7f0a0006;
	public static final int dot_style = 0x7f0a000e;
	public static final int main_tab_bottom = 0x7f0a000f;
	public static final int popwindow_anim_style = 0x7f0a0009;

	public R$style() {
	}
}
