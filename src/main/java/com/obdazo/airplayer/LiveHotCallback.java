/*
 * Handles the hot-channel response. It parses the UTF-8 JSON body and builds activity.channels
 * from the HotLive array followed by the HNTVLive array. It then adds a load-more footer and
 * attaches listAdapter to the list view.
 */
package com.obdazo.airplayer;

import android.graphics.Color;
import android.widget.TextView;

import com.app.util.DensityUtils;
import com.d.common.http.DataListener;

import org.json.JSONArray;
import org.json.JSONObject;

class LiveHotCallback implements DataListener
{
  final LiveVideoActivity activity;
  
  LiveHotCallback(LiveVideoActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onData(byte[] data)
  {
    activity.hideOverlay();
    try
    {
      JSONObject jobject = new JSONObject(new String(data, "utf-8"));
      this.activity.channels = jobject.getJSONArray("HotLive");
      // Kept separate so a missing or bad HNTVLive array still leaves the HotLive channels in
      // place.
      try
      {
        JSONArray ja = jobject.getJSONArray("HNTVLive");
        int count = ja.length();
        for (int i = 0; i < count; i++) {
          this.activity.channels.put(ja.get(i));
        }
      }
      catch (Exception ee)
      {
        ee.printStackTrace();
      }
      this.activity.statusText = new TextView(this.activity.getApplicationContext());
      this.activity.statusText.setText("加载更多");
      this.activity.statusText.setTextColor(Color.BLACK);
      this.activity.statusText.setGravity(17);
      int padding = DensityUtils.dip2px(this.activity.getApplicationContext(), 10.0F);
      this.activity.statusText.setPadding(padding, padding, padding, padding);
      this.activity.statusText.setTextSize(30.0F);
      // Tapping the footer flips to the grouped channel list through LoadMoreClickListener.
      this.activity.statusText.setOnClickListener(new LoadMoreClickListener(this));
      // The footer is added before setAdapter, because older ListView versions only accept footers
      // added first.
      this.activity.listView.addFooterView(this.activity.statusText);
      this.activity.listView.setAdapter(this.activity.listAdapter);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
