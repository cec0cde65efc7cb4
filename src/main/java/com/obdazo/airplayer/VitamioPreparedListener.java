/*
 * Runs when the Vitamio player has prepared. It records the prepared state with playing as the
 * target, enables the controller flag and reads the video size, then applies any saved seek
 * position and starts if playWhenReady is set. Unlike the platform-player version, it does not
 * wait for a matching surface size. A known size only adds the fixed buffer size and the
 * controller display rules. The plug's prepared listener, called with null, and controller
 * enabling come last.
 */
package com.obdazo.airplayer;

import io.vov.vitamio.MediaPlayer;

class VitamioPreparedListener implements MediaPlayer.OnPreparedListener {
	VitamioPreparedListener(VideoViewPlug plug) {
        this.plug = plug;
    }

    @Override
	public void onPrepared(MediaPlayer mp) {
        // state codes: 2 = prepared, 3 = playing
        plug.curState = 2;
        plug.targetState = 3;
        plug.controllerEnabled = true;
        plug.videoWidth = mp.getVideoWidth();
        plug.videoHeight = mp.getVideoHeight();
        if(plug.videoWidth != 0 && plug.videoHeight != 0) {
        	plug.getHolder().setFixedSize(plug.videoWidth, plug.videoHeight);
        	// seekPosition is never cleared here, so later code treats the seek as still pending.
        	if(plug.seekPosition != 0)
        		plug.mediaPlayer.seekTo(plug.seekPosition);
        	// playWhenReady is cleared after starting, so a later prepare does not start playback
        	// again unless it is set anew.
        	if(plug.playWhenReady) {
        		plug.mediaPlayer.start();
        		plug.playWhenReady = false;
        		if(plug.controller != null)
        			plug.controller.show();
        	} else
            if(!plug.isPlaying() && (plug.seekPosition != 0 || plug.getCurrentPosition() > 0) && plug.controller != null)
                plug.controller.show(0);
        } else {
            if(plug.seekPosition != 0)
                plug.mediaPlayer.seekTo(plug.seekPosition);
            if(plug.playWhenReady) {
                plug.mediaPlayer.start();
                plug.playWhenReady = false;
            }
        }
        if(plug.preparedListener != null)
            plug.preparedListener.onPrepared(null);
        if(plug.controller != null)
            plug.controller.setEnabled(true);
	}
	
	final VideoViewPlug plug;
}
