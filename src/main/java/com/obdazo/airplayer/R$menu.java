package com.obdazo.airplayer;

/**
 * Menu resource IDs, type byte 0x0d. There is a single entry.
 */
public final class R$menu {

	public static final int menu = 0x7f0d0000;

	public R$menu() {
	}
}
