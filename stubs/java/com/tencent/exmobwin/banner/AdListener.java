package com.tencent.exmobwin.banner;

/**
 * Stand-in for the Tencent MobWIN banner listener.
 */
public interface AdListener {
    void onReceiveAd();

    void onReceiveFailed(int errorCode);
}
