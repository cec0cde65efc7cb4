package com.obdazo.airplayer;

/**
 * The index constants give positions inside the matching int arrays below. For example,
 * PullToRefresh_mode = 3 selects 0x7f010004, which is R$attr.mode.
 */
public final class R$styleable {

	public static final int ActionBar_title_action = 0;
	public static final int PullToRefresh_adapterViewBackground = 0;
	public static final int PullToRefresh_headerBackground = 1;
	public static final int PullToRefresh_headerTextColor = 2;
	public static final int PullToRefresh_mode = 3;
	public static final int com_otcad_sdk_OTCADAdView_isTesting = 0;
	/**
	 * The indexes are not in declaration order. textColor is 1 and backgroundTransparent is 2,
	 * matching R$attr values 0x7f010007 and 0x7f010008.
	 */
	public static final int com_ixvarex_AdView_backgroundColor = 0;
	public static final int com_ixvarex_AdView_backgroundTransparent = 2;
	public static final int com_ixvarex_AdView_textColor = 1;
	/**
	 * Each array must stay sorted ascending and in step with the index constants above. A mismatch
	 * reads the wrong attribute from the typed array.
	 */
	public static final int ActionBar[] = {
		0x7f010000
	};
	public static final int PullToRefresh[] = {
		0x7f010001, 0x7f010002, 0x7f010003, 0x7f010004
	};
	public static final int com_otcad_sdk_OTCADAdView[] = {
		0x7f010005
	};
	public static final int com_ixvarex_AdView[] = {
		0x7f010006, 0x7f010007, 0x7f010008
	};

	public R$styleable() {
	}
}
