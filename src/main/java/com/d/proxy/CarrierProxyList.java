/*
 * Reads the current APN rows from the telephony carriers provider and keeps each one as a
 * ProxyConfig holding its id, proxy host, port and APN name. Configs are looked up by position.
 */
package com.d.proxy;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;

/**
 * 代理列表
 */
public class CarrierProxyList {

    private static final Uri CARRIERS_URI = Uri
            .parse("content://telephony/carriers");

    private ArrayList configs;

    public CarrierProxyList(Context context) {
        this.configs = new ArrayList();
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(CARRIERS_URI, null, "current=1", null, null);
        // an empty result has no row to read
        if (cursor != null && cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(cursor.getColumnIndex("_id"));
                String host = cursor.getString(cursor.getColumnIndex("proxy"));
                int port = cursor.getInt(cursor.getColumnIndex("port"));
                String apn = cursor.getString(cursor.getColumnIndex("apn"));

                ProxyConfig config = new ProxyConfig();
                // The apn field is set directly because ProxyConfig has no setter for it.
                config.apn = apn;
                config.setId(id);
                config.setHost(host);
                config.setPort(port);
                configs.add(config);
            } while (cursor.moveToNext());
        }
        // The cursor is closed whether or not any rows were read.
        if (cursor != null)
            cursor.close();
    }

    /**
     * The index follows query order; with no rows, any index throws IndexOutOfBoundsException from
     * ArrayList.get.
     */
    public ProxyConfig getConfig(int index) {
        return (ProxyConfig) configs.get(index);
    }
}
