/*
 * Requests the hot channels through BaseActivity's GET helper on creation, and initAdLoader reads
 * the grouped list on a separate thread. Picking a line in the expandable list starts the floating
 * player with its stream URL and name. A receiver for the player's close action is registered in
 * onCreate and unregistered in onDestroy.
 */
package com.obdazo.airplayer;

import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.util.ImageRequest;

import org.json.JSONArray;

import java.util.ArrayList;

/**
 * Live TV: the hot channels with their programmes, and behind a flip the whole channel list
 * grouped by category, where a line plays its stream.
 */
public class LiveVideoActivity extends BaseActivity implements ExpandableListView.OnChildClickListener {
	JSONArray channels = new JSONArray();
	/**
	 * groups and childLists are kept side by side for the expandable list, one group entry with
	 * one child list.
	 */
	ArrayList groups = new ArrayList();
	ArrayList childLists = new ArrayList();
	ListView listView;
	ChannelListAdapter listAdapter;
	ExpandableListView groupListView;
	LiveExpandableAdapter groupAdapter;
	TextView statusText;
	/**
	 * Created together with the activity on the main thread, so anything posted through it runs on
	 * that thread's looper.
	 */
	final Handler handler = new Handler();
	final ImageRequest client = new ImageRequest();
	private LiveDataReceiver dataReceiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_live);
		setTitle("电视直播");
		listView = (ListView) findViewById(R.id.listview);
		listAdapter = new ChannelListAdapter(this);
		groupListView = (ExpandableListView) findViewById(R.id.expand_list);
		groupAdapter = new LiveExpandableAdapter(this);
		groupListView.setAdapter(groupAdapter);
		groupListView.setOnChildClickListener(this);
		findViewById(R.id.btn_toggle).setOnClickListener(new LiveToggleClickListener(this));
		dataReceiver = new LiveDataReceiver(this);
		registerReceiver(dataReceiver, new IntentFilter(WindowService.actionClose));
		showOverlay();
		runTask(new LiveHotCallback(this), SohuApi.buildDefaultUrl("live/hot", null));
	}

	@Override
	protected void onDestroy() {
		// Has to pair with the registration in onCreate, because unregistering a receiver that was
		// never registered throws.
		unregisterReceiver(dataReceiver);
		super.onDestroy();
	}

	/**
	 * Reads the grouped channel list in the background.
	 */
	final void initAdLoader() {
		showOverlay();
		// This is a plain thread, so LiveListLoader has to move its results to the main thread
		// before it touches views.
		new Thread(new LiveListLoader(this)).start();
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		LiveChannel channel = (LiveChannel) groupAdapter.getChild(groupPosition, childPosition);
		// Live lines always start the hard player type, whatever play mode the settings hold.
		MyFloatViewActivity.startFloatPlayerWithTitle(this, Uri.parse(channel.streamUrl), channel.channelName);
		return true;
	}
}
