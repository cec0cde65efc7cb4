package cn.domob.android.ads;

import android.content.Context;

/**
 * Stand-in for the Domob ad SDK's settings (the SDK is not served): holds the app key that
 * DomobAdManager sets.
 */
public class AdSettings {
    private static final AdSettings instance = new AdSettings();
    private String appKey = "";

    public static AdSettings getInstance() {
        return instance;
    }

    public String getChannel(Context context) {
        return DomobAdManager.getDefaultChannel();
    }

    /**
     * Keywords only target ads, and there are none.
     */
    public void setKeyword(String keyword) {
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}
