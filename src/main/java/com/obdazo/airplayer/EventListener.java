/*
 * Single-method callback interface; onEvent takes no arguments and returns nothing.
 */
package com.obdazo.airplayer;

public interface EventListener {

	public abstract void onEvent();

}
