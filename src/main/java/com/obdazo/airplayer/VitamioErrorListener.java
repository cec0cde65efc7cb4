/*
 * Logs the error codes under the plug's tag and moves both the current and target state to the
 * error code. It then hides the controller and offers the error to the plug's listener with a null
 * player. Returning true reports every error as handled.
 */
package com.obdazo.airplayer;

import android.util.Log;

import io.vov.vitamio.MediaPlayer;

class VitamioErrorListener implements MediaPlayer.OnErrorListener {
	VitamioErrorListener(VideoViewPlug plug) {
		this.plug = plug;
	}
	
    @Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
        Log.d(plug.tag, (new StringBuilder("Error: ")).append(what).append(",").append(extra).toString());
        // state code -1 = error
        plug.curState = -1;
        plug.targetState = -1;
        if(plug.controller != null)
            plug.controller.hide();
        if((plug.errorListener == null || !plug.errorListener.onError(null, what, extra)) && plug.getWindowToken() != null) {
            plug.context.getResources();
        }
        return true;
	}
	
	final VideoViewPlug plug;
}
