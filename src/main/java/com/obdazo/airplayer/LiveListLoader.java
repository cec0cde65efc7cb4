/*
 * Builds the live channel groups from a text list. The list comes from the remote config parameter
 * live_list when that is non-empty, and from the bundled asset live otherwise. Each line becomes a
 * LiveChannel under its category, with failing URLs marked disabled. The finished lists are stored
 * in the activity, and then LiveListLoadedTask is posted to its handler to update the views.
 */
package com.obdazo.airplayer;

import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

class LiveListLoader implements Runnable {
    final LiveVideoActivity activity;
    
    LiveListLoader(LiveVideoActivity activity) {this.activity = activity;
    }
    
    @Override
    public void run() {
        BufferedReader reader = null;
        try {
            ArrayList groups = new ArrayList();
            ArrayList childs = new ArrayList();
            // Read once at the start; URLs that fail later do not change enabled.
            ArrayList errorUrls = PlaylistCache.getInstance(activity.getApplicationContext()).getErrorUrls();
            String list = MobclickAgent.getConfigParams(activity.getApplicationContext(), "live_list");
            if (!TextUtils.isEmpty(list)) {
                reader = new BufferedReader(new InputStreamReader(new ByteArrayInputStream(list.getBytes("utf-8"))));
            } else {
                reader = new BufferedReader(new InputStreamReader(activity.getAssets().open("live")));
            }
            while (true) {
                String lineTemp = null;
                if ((lineTemp = reader.readLine()) == null) {
                    break;
                }
                try {
                    lineTemp = lineTemp.trim();
                    int spaceIndex1 = lineTemp.indexOf(" ");
                    int spaceIndex2 = lineTemp.lastIndexOf(" ");
                    // A line needs at least two spaces: the name comes before the first, the
                    // category after the last, and the URL between them. E.g. "A B C" gives name
                    // A, URL B and category C, while "A B" is skipped.
                    if ((spaceIndex1 == -1) || (spaceIndex1 == spaceIndex2)) {
                        continue;
                    }
                    String channelName = lineTemp.substring(0, spaceIndex1).trim();
                    String streamUrl = lineTemp.substring(spaceIndex1 + 1, spaceIndex2).trim();
                    String category = lineTemp.substring(spaceIndex2 + 1).trim();
                    LiveChannel channel = new LiveChannel(this.activity, channelName, streamUrl, category);
                    if (errorUrls.contains(streamUrl)) {
                        channel.enabled = false;
                    }
                    // groups and childs stay parallel: a new category appends its name and a new
                    // child list at the same index. Later channels of that category join that
                    // list, so groups keep first-appearance order.
                    if (!groups.contains(category)) {
                        ArrayList child = new ArrayList();
                        childs.add(child);
                        groups.add(category);
                        child.add(channel);
                    } else {
                        ((ArrayList) childs.get(groups.indexOf(category))).add(channel);
                    }
                } catch (Exception e) {
                    // A bad line is reported and skipped, and the rest of the list still loads.
                    e.printStackTrace();
                }
            }
            // Assigned before posting so the posted task sees the new lists.
            activity.groups = groups;
            activity.childLists = childs;
            activity.handler.post(new LiveListLoadedTask(this));
        } catch (IOException e) {
            e.printStackTrace();
            try {
                if (reader != null)
                    reader.close();
            } catch (IOException localIOException) {
            }
        } finally {
            try {
                if (reader != null)
                    reader.close();
            } catch (IOException localIOException2) {
            }
        }
    }
}
