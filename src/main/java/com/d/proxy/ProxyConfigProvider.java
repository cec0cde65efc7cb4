package com.d.proxy;

import android.content.Context;

public class ProxyConfigProvider {

    /**
     * The current access point's proxy, or null when the carrier table has none or cannot be read.
     */
    public static ProxyConfig getProxyConfig(Context context) {
        try {
            return new CarrierProxyList(context).getConfig(0);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
