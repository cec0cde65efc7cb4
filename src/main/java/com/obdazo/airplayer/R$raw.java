package com.obdazo.airplayer;

/**
 * Raw resource IDs, type byte 0x06. Raw files are read as an unprocessed byte stream.
 */
public final class R$raw {

	public static final int libarm = 0x7f060000;

	public R$raw() {
	}
}
