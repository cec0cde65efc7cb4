/*
 * Parses a UTF-8 JSON response and hands the array at data.data to
 * FocusActivity.populateFocusData; any exception, including one thrown by populateFocusData, is
 * only printed.
 */
package com.obdazo.airplayer;

import com.d.common.http.DataListener;

import org.json.JSONArray;
import org.json.JSONObject;

class FocusDataCallback implements DataListener {

    final FocusActivity activity;

    FocusDataCallback(FocusActivity focusactivity) {
        super();
        activity = focusactivity;
    }

    public void onData(byte abyte0[]) {
        try {
            JSONObject jsonobject = (new JSONObject(new String(abyte0, "utf-8"))).getJSONObject("data");
            JSONArray jsonarray = jsonobject.getJSONArray("data");
            activity.populateFocusData(jsonarray);
            return;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return;
    }
}
