package cn.domob.android.ads;

import android.content.Context;

/**
 * Stand-in for the Domob ad SDK's settings (the SDK is not served): holds the app key and keyword
 * that DomobAdManager sets.
 */
public class AdSettings {
    private static final AdSettings instance = new AdSettings();
    private String appKey = "";
    private String keyword;

    public static AdSettings getInstance() {
        return instance;
    }

    public String getChannel(Context context) {
        return DomobAdManager.getDefaultChannel();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }
}
