/*
 * Forwards info events to the plug's listener with a null player, if a listener is set. Without
 * one, it pauses the Vitamio player when buffering starts and resumes it when buffering ends. It
 * returns true either way.
 */
package com.obdazo.airplayer;

import io.vov.vitamio.MediaPlayer;

class VitamioInfoListener implements MediaPlayer.OnInfoListener {

	VitamioInfoListener(VideoViewPlug vvp) {
		plug = vvp;
	}
	
	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if(plug.infoListener != null)
            plug.infoListener.onInfo(null, what, extra);
        else if(plug.mediaPlayer != null)
			if(what == MediaPlayer.MEDIA_INFO_BUFFERING_START)
				plug.mediaPlayer.pause();
			else
				if(what == MediaPlayer.MEDIA_INFO_BUFFERING_END)
					plug.mediaPlayer.start();
		return true;
	}
	
	final VideoViewPlug plug;
}
