/*
 * Opens TV_Detail_Activity for the tapped search result, passing its sid and tv_name as the sid
 * and title extras.
 */
package com.obdazo.airplayer;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONObject;

class SearchItemClickListener
  implements AdapterView.OnItemClickListener
{
  final SearchActivity activity;

  SearchItemClickListener(SearchActivity paramSearchActivity)
  {
    this.activity = paramSearchActivity;
  }

  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    try
    {
      // The list position indexes results directly. A missing key or bad index throws, the error
      // is printed, and nothing opens.
      JSONObject localJSONObject = this.activity.results.getJSONObject(paramInt);

      String str1 = localJSONObject.getString("sid");
      String str2 = localJSONObject.getString("tv_name");

      Intent localIntent = new Intent();
      localIntent.putExtra("sid", str1);
      localIntent.putExtra("title", str2);
      localIntent.setClass(this.activity.getApplicationContext(), TV_Detail_Activity.class);
      this.activity.startActivity(localIntent);
    } catch (Exception localException) {
      localException.printStackTrace();
    }
  }
}
