/*
 * Handles a later page of search results. The UTF-8 body is parsed as JSON, each object in
 * data.videos is appended to the activity's results array, and the list adapter is refreshed.
 */
package com.obdazo.airplayer;

import com.d.common.http.DataListener;

import org.json.JSONArray;
import org.json.JSONObject;

class LoadMoreResponseHandler
  implements DataListener
{
  final SearchActivity activity;

  LoadMoreResponseHandler(SearchActivity paramSearchActivity)
  {
    this.activity = paramSearchActivity;
  }

  @Override
  public void onData(byte[] paramArrayOfByte)
  {
    // The progress is dismissed before parsing, so it closes even when the body fails to parse.
    this.activity.dismissProgress();
    try
    {
      String str = new String(paramArrayOfByte, "utf-8");

      JSONObject localJSONObject1 = new JSONObject(str).getJSONObject("data");

      JSONArray localJSONArray = localJSONObject1.getJSONArray("videos");

      int i = localJSONArray.length();
      // A page exactly pageSize long clears loadingMore; a shorter page leaves the flag as it was.
      if (i == this.activity.pageSize)
        this.activity.loadingMore = false;

      for (int j = 0; j < i; ++j)
      {
        JSONObject localJSONObject2 = localJSONArray.getJSONObject(j);
        this.activity.results.put(localJSONObject2);
      }
      this.activity.resultAdapter.notifyDataSetChanged();
      return;
    } catch (Exception localException) {
      localException.printStackTrace();
    }
  }
}
