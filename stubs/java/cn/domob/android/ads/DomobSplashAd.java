package cn.domob.android.ads;

import android.content.Context;

/**
 * Stand-in for the Domob splash ad, under the SDK's obfuscated names: a() tells whether an ad is
 * ready, which it never is, and a(context) shows it, which then fails at once.
 */
public class DomobSplashAd {
    private final DomobSplashAdListener listener;

    public DomobSplashAd(Context context, DomobSplashAdListener listener) {
        this.listener = listener;
    }

    public boolean a() {
        return false;
    }

    public void a(Context context) {
        listener.c();
    }
}
