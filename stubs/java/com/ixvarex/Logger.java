package com.ixvarex;

import android.util.Log;

/**
 * Stand-in for the QuMi ad SDK's logger.
 */
public class Logger {
    public static void log(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logError(String tag, String message) {
        Log.e(tag, message);
    }
}
