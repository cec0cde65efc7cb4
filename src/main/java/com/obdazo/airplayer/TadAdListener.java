/*
 * Reflects ad load results in BaseActivity's ad container: a received ad shows the splash_ad_text
 * label, and a failure hides the whole container.
 */
package com.obdazo.airplayer;

import android.view.View;

import com.tencent.exmobwin.banner.AdListener;

class TadAdListener implements AdListener {
    final BaseActivity activity;

    TadAdListener(BaseActivity baseactivity) {
        super();
        activity = baseactivity;
    }

    public void onReceiveAd() {
        ((BaseActivity) activity).adContainer.findViewById(R.id.splash_ad_text).setVisibility(View.VISIBLE);
    }

    /**
     * GONE also frees the container's layout space.
     */
    public void onReceiveFailed(int arg0) {
        ((BaseActivity)activity).adContainer.setVisibility(View.GONE);
    }
}
