package com.obdazo.airplayer;

import io.vov.vitamio.MediaPlayer;

class VitamioBufferingListener implements MediaPlayer.OnBufferingUpdateListener {
	VitamioBufferingListener(VideoViewPlug plug) {
		this.plug = plug;
	}
	
    @Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
    	plug.bufferPercent = percent;
        if(plug.bufferingListener != null)
            plug.bufferingListener.onBufferingUpdate(null, percent);
	}
	
	final VideoViewPlug plug;
}
