package com.ixvarex;

import android.content.Context;

import java.util.Timer;

/**
 * Stand-in for the QuMi ad SDK's connection (the SDK's other files sit in the app's tree). There
 * are no ads: a request for one is answered with a message that none came.
 */
public class QuMiConnect {
    static String displayAdURLParams = "";
    static ViewMessageListener displayAdParam;
    String logTag = "QuMiConnect";
    Context context;
    Timer refreshTimer;
    Timer installTimer;

    public QuMiConnect(Context context) {
        this.context = context;
    }

    void getDisplayAd(ViewMessageListener listener) {
        if (listener != null) {
            listener.onMessage("no ad");
        }
    }
}
