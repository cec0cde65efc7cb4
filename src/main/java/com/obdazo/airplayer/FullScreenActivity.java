package com.obdazo.airplayer;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.app.util.ScreenHelper;

/**
 * An empty full-screen window behind the floating player: while it shows, the player fills the
 * screen; when it goes, the player returns to its default size.
 */
public class FullScreenActivity extends Activity {
    /**
     * True from onResume until onDestroy; static, so it can be read without an instance.
     */
    static boolean isFullScreenVisible;
    private FullScreenCloseReceiver closeReceiver;
    private final FullScreenHandler handler = new FullScreenHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenHelper.setFullScreen(this);
        closeReceiver = new FullScreenCloseReceiver(this);
        // Registered here and unregistered in onDestroy, a matched pair.
        registerReceiver(closeReceiver, new IntentFilter(WindowService.actionClose));
    }

    @Override
    protected void onResume() {
        super.onResume();
        isFullScreenVisible = true;
        // Sent on every resume, so the player fills the screen again whenever this window returns.
        sendBroadcast(new Intent(WindowService.actionFullScreen));
    }

    @Override
    protected void onDestroy() {
        // Cleared before the message is sent, so its handling already sees the window as gone.
        isFullScreenVisible = false;
        unregisterReceiver(closeReceiver);
        handler.sendEmptyMessage(0);
        super.onDestroy();
    }
}
