/*
 * Single-method callback interface; onAction takes no arguments and returns nothing.
 */
package com.obdazo.airplayer;

public interface ActionListener {

	public abstract void onAction();

}
