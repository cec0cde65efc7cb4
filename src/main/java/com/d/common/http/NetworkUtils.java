/*
 * Asks ConnectivityManager for the active network to report whether the device is connected, and
 * whether a mobile connection goes through a WAP access point.
 */
package com.d.common.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /**
     * A mobile connection through a WAP access point reaches the web only through the carrier's
     * proxy.
     */
    public static boolean needsProxy(Context context) {
        NetworkInfo info = activeNetwork(context);
        // The extra info of a mobile network holds its access point name; lowercasing it lets
        // names that contain WAP in capitals match too.
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE
                && info.getExtraInfo() != null && info.getExtraInfo().toLowerCase().contains("wap");
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as having no active network, so both checks return
        // false.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
