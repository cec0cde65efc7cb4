/*
 * Holds one parsed live channel: its name, stream URL and category group.
 */
package com.obdazo.airplayer;

class LiveChannel
{
  String category;
  String channelName;
  boolean enabled;
  final LiveVideoActivity activity;
  String streamUrl;
  
  public LiveChannel(LiveVideoActivity activity, String channelName, String streamUrl, String category)
  {
    this.activity = activity;
    // Channels start enabled; LiveListLoader clears the flag for URLs in the error list.
    this.enabled = true;
    this.channelName = channelName;
    this.streamUrl = streamUrl;
    this.category = category;
  }
}
