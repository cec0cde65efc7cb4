/*
 * Lists video files found on the device and plays one in the floating player on tap. onCreate
 * shows the loading overlay and starts VideoScanTask on a separate thread. handler4 is a
 * VideoListHandler created with the activity, which the scan can hand its results to. A long press
 * offers a one-item menu handled by PlaylistAddClickListener.
 */
package com.obdazo.airplayer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class VideoActivity extends BaseActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	Cursor cursor;
	
	ListView listView;
	VideoListAdapter videoAdapter;
	ArrayList videos = new ArrayList();
	
	/**
	 * Each call starts a new thread that is not tied to the activity's lifecycle.
	 */
	private void initAdLoader() {
		// 搜索后台的视频数据
		Thread thread = new Thread(new VideoScanTask(this));
		thread.start();
		
	}
	
	Handler handler4 = new VideoListHandler(this);
	
	/**
	 * The empty override means this screen does nothing in the base class's ad-config step.
	 */
	@Override
	protected void loadAdConfig() {
		
	}
	private MediaPlayer player;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail_playlist_view);
		findViewById(R.id.filterbar).setVisibility(View.GONE);
		// Created here and released in onDestroy.
		player = new MediaPlayer();
		listView = (ListView) findViewById(R.id.listView);
		listView.setOnItemLongClickListener(this);
		listView.setOnItemClickListener(this);
		TextView categoryTitle = (TextView) findViewById(R.id.f_title);
		categoryTitle.setText(getString(R.string.a_collection_of_episodes_and_highlights));
		
		showOverlay();
		setTitle("视频列表");
		
		initAdLoader();
		
	}
	

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		MyFloatViewActivity.playByPreference(this, Uri.parse("file://"+((VideoItem)videos.get(position)).path));
		
	}

	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int position,
			long id) {
		final String[] menus = new String[]{"联动播放"};
		DialogInterface.OnClickListener listener = new PlaylistAddClickListener(this, position);
		new AlertDialog.Builder(this)
		.setItems(menus, listener)
		.setNegativeButton("取消", null)
		.show();
		return true;
	}
	
	@Override
	protected void onResume() {
		   super.onResume();
	  }

	@Override
	protected void onDestroy() {
		// Released before the superclass teardown; the player is never started in this file.
		player.release();
		super.onDestroy();
	}
	
}
