/*
 * Copies the Vitamio player's video size into the plug, reading it from the player rather than
 * from the callback arguments. Unlike the platform version, it does not resize the surface.
 */
package com.obdazo.airplayer;

import io.vov.vitamio.MediaPlayer;

class VitamioVideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
		
	VitamioVideoSizeListener(VideoViewPlug plug) {
		this.plug = plug;
	}
	
    @Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
    	plug.videoWidth = mp.getVideoWidth();
    	plug.videoHeight = mp.getVideoHeight();
	}
	
	final VideoViewPlug plug;
}
