package com.obdazo.airplayer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

/**
 * Starts the floating player (WindowService) on a video. Type 1 plays through the platform
 * VideoView, type 2 through the Vitamio VideoViewPlug.
 */
public class MyFloatViewActivity {

    /**
     * The type comes from the play mode chosen in the settings.
     */
    public static void playByPreference(Context context, Uri uri) {
        // The setting stores the type as a string; "1" when unset.
        String mode = PreferenceManager.getDefaultSharedPreferences(context).getString("set_play_mode", "1");
        startPlayer(context, uri, null, Integer.parseInt(mode));
    }

    /**
     * Always type 2, so that WindowService.onError can fall back to it from type 1.
     */
    public static void startFloatPlayerWithTitle(Context context, Uri uri, String title) {
        startPlayer(context, uri, title, WindowService.playerTypeHard);
    }

    private static void startPlayer(Context context, Uri uri, String title, int type) {
        Intent intent = new Intent(context, WindowService.class);
        intent.setData(uri);
        // title stays null when the caller gives none, as playByPreference does.
        intent.putExtra("title", title);
        intent.putExtra("type", type);
        // When WindowService already runs, it receives this intent instead of a new service being
        // made.
        context.startService(intent);
    }
}
