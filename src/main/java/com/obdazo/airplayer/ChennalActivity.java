/*
 * The channel screen is built inside BaseActivity's frame: a list of six fixed categories plus a
 * search button.
 */
package com.obdazo.airplayer;

import android.os.Bundle;
import android.widget.ListView;

/**
 * The online channels; each row opens TV_Activity with its type.
 */
public class ChennalActivity extends BaseActivity {
	/**
	 * The three arrays are parallel: index i gives row i its label, icon and id, so they must keep
	 * the same length and order.
	 */
	String[] categoryNames = { "电影", "电视剧", "动漫", "综艺", "新闻", "音乐" };
	int[] categoryIcons = { R.drawable.movie, R.drawable.tv, R.drawable.anim,
			R.drawable.zhongyi, R.drawable.news, R.drawable.music };
	int[] categoryIds = { 0, 1, 2, 3, 4, 5 };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_channel);
		setTitle("在线视频");
		ListView list = (ListView) findViewById(R.id.listView);
		list.setAdapter(new ChannelAdapter(this));
		list.setOnItemClickListener(new ChannelItemClickListener(this));
		findViewById(R.id.btn_search).setOnClickListener(new ChannelButtonListener(this));
	}
}
