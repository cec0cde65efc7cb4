package com.obdazo.airplayer;

/**
 * Attribute IDs, all of type byte 0x01. R$styleable lists these same values inside its index
 * arrays.
 */
public final class R$attr {

	/**
	 * Value 0x7f010001 appears at index 0 of R$styleable.PullToRefresh. Renumbering it without
	 * regenerating that class would break attribute lookups.
	 */
	public static final int adapterViewBackground = 0x7f010001;
	public static final int backgroundColor = 0x7f010006;
	public static final int backgroundTransparent = 0x7f010008;
	public static final int headerBackground = 0x7f010002;
	public static final int headerTextColor = 0x7f010003;
	public static final int isTesting = 0x7f010005;
	public static final int mode = 0x7f010004;
	public static final int textColor = 0x7f010007;
	public static final int title_action = 0x7f010000;

	public R$attr() {
	}
}
