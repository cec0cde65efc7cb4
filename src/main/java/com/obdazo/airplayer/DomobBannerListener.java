/*
 * Reacts to banner callbacks for BaseActivity's ad container: one shows the splash_ad_text label,
 * another hides the container and calls showAdByType(3), and the two no-argument methods do
 * nothing.
 */
package com.obdazo.airplayer;

import android.view.View;

import cn.domob.android.ads.DomobAdView;

class DomobBannerListener implements cn.domob.android.ads.DomobAdListener {
    final BaseActivity activity;

    DomobBannerListener(BaseActivity activity) {
        super();
        this.activity = activity;
    }

    public void a() {
    }

    public void a(DomobAdView arg1) {
        activity.adContainer.findViewById(R.id.splash_ad_text).setVisibility(
                View.VISIBLE);
    }

    public void b() {
    }

    public void b(DomobAdView arg2) {
        activity.adContainer.setVisibility(View.GONE);
        activity.showAdByType(3);
    }
}
