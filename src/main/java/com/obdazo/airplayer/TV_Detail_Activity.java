/*
 * Shows one series' episodes below an info header, starting from the "sid" and "title" extras.
 * onCreate hides the list, adds the header and calls loadSeriesInfo, which fetches the series info
 * through DetailResponseHandler. loadEpisodes fetches a page of up to 100 episodes through
 * RelatedVideosHandler. Because the header takes list position 0, the click and long-click
 * handlers subtract one to index episodes. playEpisode turns an episode's tv_ver_id into an m3u8
 * stream URI and opens the floating player.
 */
package com.obdazo.airplayer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONObject;

public class TV_Detail_Activity extends BaseActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

	private BaseAdapter adapter;
	/**
	 * loadEpisodes fills in -sid- and -page- on a copy for each request, so this template keeps
	 * its placeholders.
	 */
	private String listUrlTemplate = SohuApi.BASE_URL + "set/list/-sid-.json?page=-page-&pageSize=100&api_key=YOUR_API_KEY";
	/**
	 * loadSeriesInfo replaces -sid- in this field itself, so after the first call it holds that
	 * sid's URL and has no placeholder left.
	 */
	private String infoUrlTemplate = SohuApi.BASE_URL + "set/info/-sid-.json?api_key=YOUR_API_KEY";
			
	int episodeCount;
	boolean loading;
	boolean hasMore;
	
	int currentPage;
	
	/**
	 * Matches the pageSize=100 written into listUrlTemplate.
	 */
	int pageSize = 100;
	final com.app.util.ImageRequest scrollHelper = new com.app.util.ImageRequest();
	
	JSONObject detail;
	JSONArray episodes;
	
	String seriesId;
	ListView listView;
	
	{
		// Instance initializers run at construction, so adapter and episodes exist before onCreate
		// attaches the list.
		adapter = new EpisodeAdapter(this);
		episodes = new JSONArray();
	}
	public static void playEpisode(Activity activity, String verId, final String title) {
		// A null or empty id shows a short toast (duration 0) instead of playing. Otherwise the id
		// is placed into the stream path and the episode title is passed along.
		if(TextUtils.isEmpty(verId)) {
			Toast.makeText(activity, "播放错误", 0).show();
		}else {
			MyFloatViewActivity.startFloatPlayerWithTitle(activity, Uri.parse("http://share.vrs.sohu.com/"+verId+"/v.m3u8?api_key=YOUR_API_KEY"), title);
		}
	}
	private void loadSeriesInfo(final String sid) {
		
		showOverlay();
		infoUrlTemplate = infoUrlTemplate.replace("-sid-", sid);
		runTask(new DetailResponseHandler(this, sid), infoUrlTemplate);
	}

	final void loadEpisodes(final String sid, final int page) {
		showOverlay();
		// The page number is inserted as decimal text, so page 2 gives "page=2&pageSize=100".
		String url  = listUrlTemplate.replace("-sid-", sid).replace("-page-", String.valueOf(page));
		runTask(new RelatedVideosHandler(this), url);
	}

	/**
	 * With exactly one row, tapping the header thumbnail plays that row. Above 30 rows, fast
	 * scroll is enabled. Counts from 0 to 30, other than 1, only refresh the list.
	 */
	final void showKuzaiAd() {
		adapter.notifyDataSetChanged();
		
		if(adapter.getCount() == 1) {
			ImageView img = ((ImageView)findViewById(R.id.item_thumb));
			img.setOnClickListener(new PlayFirstClickListener(this));
		} else if(adapter.getCount() > 30)
			listView.setFastScrollEnabled(true);
	}
	
	/**
	 * Loads images for up to four rows past the last visible row and five before the first. For
	 * example, with 100 rows and rows 12 to 20 visible, the window is 7 to 24.
	 */
	public void initAdLoader() {
		final int size = adapter.getCount();

		final int start = listView.getFirstVisiblePosition();
		final int last = listView.getLastVisiblePosition();
		int end = size - 1;
		if (last < size - 5)
			end = last + 4;

		int beg = 0;
		if (start > 5)
			beg = start - 5;

		scrollHelper.setLoadLimit(beg, end);
		scrollHelper.unlock();

	}
	
	/**
	 * The header must be added before setAdapter, as older ListView versions require, and the list
	 * starts hidden.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		final String DETAIL_TITLE = getIntent().getStringExtra("title");
		// The sid is kept in seriesId for later requests as well as passed straight to
		// loadSeriesInfo.
		final String sid = seriesId=getIntent().getStringExtra("sid");
		setTitle(DETAIL_TITLE);
		
		setContentView(R.layout.detail_playlist_view);

		findViewById(R.id.filterbar).setVisibility(View.GONE);
		
		//将信息头和下面的列表进行拼接
		View header = View.inflate(getApplicationContext(), R.layout.kuzai_header, null);
		
		TextView categoryTitle = (TextView) findViewById(R.id.f_title);
		categoryTitle.setText(getString(R.string.a_collection_of_episodes_and_highlights));
		
		listView = (ListView) findViewById(R.id.listView);
		listView.setVisibility(View.GONE);
		listView.addHeaderView(header);
		
		listView.setCacheColorHint(0);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		listView.setOnScrollListener(new DetailScrollListener(this));
		
		loadSeriesInfo(sid);
		}


	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		// Any error is printed and ignored. A tap on the header gives index -1, so getJSONObject
		// throws and nothing plays.
		try{
		    //点击是在添加了header之后执行的，所以系统重新对应了listview与adapter的position关系了
			//这里转换下position，得到原始position
		JSONObject item = episodes.getJSONObject(position - 1);
		playEpisode(this, item.getString("tv_ver_id"), item.getString("tv_name"));
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Shows a one-item menu. The listener receives the whole list, the chosen index and the key
	 * naming the id field to read from each item.
	 */
	public static final void showPlayMenu(final Activity activity, final JSONArray videos, final int position, final String key) {
		final String[] menus = new String[]{"联动播放"};
		final Context context = activity.getApplicationContext();
		DialogInterface.OnClickListener listener = new PlaylistDialogClickListener(context, videos, position, key, activity);
	
		new AlertDialog.Builder(activity)
		.setItems(menus, listener)
		.setNegativeButton("取消", null)
		.show();
	
	}
	
	/**
	 * Returns true to consume the long press, so onItemClick does not also fire. A long press on
	 * the header passes -1 as the position.
	 */
	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int position,
			long id) {
		showPlayMenu(this, episodes, position - 1, "tv_ver_id");
		return true;
	}
	@Override
	protected void onResume() {
		   super.onResume();
		   
		   if(!com.d.common.http.NetworkUtils.isNetworkAvailable(getApplicationContext())){
				new AlertDialog.Builder(this)
				.setMessage("您未开启网络连接，请手动开启网络连接！")
				.setNegativeButton("知道了",null).show();
				hideOverlay();
			}
	  }

}
