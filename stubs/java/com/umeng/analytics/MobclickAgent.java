package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Umeng analytics, an outside service that is not rebuilt here: events and errors
 * are only logged, and there are no online parameters, so the app's own fallbacks run.
 */
public class MobclickAgent {

    public static void onEvent(Context context, String event) {
        Log.i("MobclickAgent", "event " + event);
    }

    public static String getConfigParams(Context context, String key) {
        return "";
    }

    public static void onError(Context context) {
    }
}
