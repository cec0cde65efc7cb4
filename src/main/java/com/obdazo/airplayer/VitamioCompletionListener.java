/*
 * When playback ends, sets both the current and target state to the completed code, hides the
 * controller, and notifies the plug's completion listener with a null player.
 */
package com.obdazo.airplayer;

import io.vov.vitamio.MediaPlayer;

class VitamioCompletionListener implements MediaPlayer.OnCompletionListener {
	VitamioCompletionListener(VideoViewPlug plug) {
		this.plug = plug;
	}
	
    @Override
	public void onCompletion(MediaPlayer mp) {
    	// state code 5 = playback completed
    	plug.curState = 5;
        plug.targetState = 5;
		if(plug.controller != null)
            plug.controller.hide();
        if(plug.completionListener != null)
            plug.completionListener.onCompletion(null);
	}
	
	final VideoViewPlug plug;
}
