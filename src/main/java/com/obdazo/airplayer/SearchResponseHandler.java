/*
 * Handles the first search response. It dismisses the progress, decodes the body as UTF-8 JSON,
 * and replaces the activity's results with the data.videos array before calling exitApp.
 */
package com.obdazo.airplayer;

import com.d.common.http.DataListener;

import org.json.JSONObject;

class SearchResponseHandler
  implements DataListener
{
  final SearchActivity activity;

  SearchResponseHandler(SearchActivity paramSearchActivity)
  {
    this.activity = paramSearchActivity;
  }

  @Override
  public void onData(byte[] paramArrayOfByte)
  {
    this.activity.dismissProgress();
    try
    {
      String str = new String(paramArrayOfByte, "utf-8");

      JSONObject localJSONObject = new JSONObject(str).getJSONObject("data");

      this.activity.results = localJSONObject.getJSONArray("videos");

      this.activity.exitApp();
    } catch (Exception localException) {
      // A parse failure is only printed, and results keep their old value.
      localException.printStackTrace();
    }
  }
}
