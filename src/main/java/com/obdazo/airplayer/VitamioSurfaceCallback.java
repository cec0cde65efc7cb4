/*
 * Keeps the Vitamio player attached to the current surface. On creation the holder is stored and,
 * if a player exists, its display is released and reattached. A size change repeats that detach
 * and reattach using the stored holder. Destruction leaves both the holder and the player
 * untouched.
 */
package com.obdazo.airplayer;

import android.view.SurfaceHolder;

class VitamioSurfaceCallback implements android.view.SurfaceHolder.Callback {
	VitamioSurfaceCallback(VideoViewPlug plug) {
		this.plug = plug;
	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceholder, int format, int width, int height) {
		if(plug.mediaPlayer != null && plug.surfaceHolder != null) {
			plug.mediaPlayer.releaseDisplay();
			plug.mediaPlayer.setDisplay(plug.surfaceHolder);
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder surfaceholder) {
		plug.surfaceHolder = surfaceholder;
		if(plug.mediaPlayer != null) {
			plug.mediaPlayer.releaseDisplay();
			plug.mediaPlayer.setDisplay(plug.surfaceHolder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		//no op
	}


	final VideoViewPlug plug;
}
