/*
 * Stores the Vitamio player's buffering percentage on the plug view and forwards it to any
 * registered listener, passing null in place of the player.
 */
package com.obdazo.airplayer;

import io.vov.vitamio.MediaPlayer;

class VitamioBufferingListener implements MediaPlayer.OnBufferingUpdateListener {
	VitamioBufferingListener(VideoViewPlug plug) {
		this.plug = plug;
	}
	
    @Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
    	plug.bufferPercentage = percent;
        if(plug.bufferingUpdateListener != null)
            plug.bufferingUpdateListener.onBufferingUpdate(null, percent);
	}
	
	final VideoViewPlug plug;
}
