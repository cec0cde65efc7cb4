package com.obdazo.airplayer;

/**
 * XML resource IDs, type byte 0x05.
 */
public final class R$xml {

	public static final int setting_pref = 0x7f050000;

	public R$xml() {
	}
}
