/*
 * Handles the rate button of the rating dialog. With a network connection it opens this app's
 * store page, logs an analytics event and writes launchCount 8. Without one it only shows a toast.
 */
package com.obdazo.airplayer;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.widget.Toast;

import com.d.common.http.NetworkUtils;
import com.umeng.analytics.MobclickAgent;

class MarketRateClickListener implements DialogInterface.OnClickListener {
    final MainActivity activity;
    private final SharedPreferences preferences;

    MarketRateClickListener(MainActivity activity, SharedPreferences preferences) {
        this.activity = activity;
        this.preferences = preferences;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
                activity.startActivity(intent);
                MobclickAgent.onEvent(activity.getApplicationContext(), "comment");
            } catch (Exception localException) {
                // Reached when no activity handles the market: URI; the user gets a toast and a
                // no_market event is logged instead.
                Toast.makeText(activity.getApplicationContext(), "未找到可用的应用市场！", Toast.LENGTH_SHORT).show();
                MobclickAgent.onEvent(activity.getApplicationContext(), "no_market");
                localException.printStackTrace();
            }
            // Written whether or not a store app opened, and the same value RateLaterClickListener
            // writes; offline, the counter is left as it was.
            preferences.edit().putInt("launchCount", 8).commit();
        } else {
            Toast.makeText(activity.getApplicationContext(), "未发现网络连接！", Toast.LENGTH_SHORT).show();
        }
    }
}
