/*
 * Shows a paged video list for one channel, chosen by the launching intent's "type" extra, with a
 * tab bar whose tabs select a ranking code. loadTab resets to page 1 and fetches through
 * FirstPageHandler, and exitApp fetches the next page through NextPageHandler. Both build the
 * search URL from categoryId, the current tab's code, PAGE_SIZE and the sort, year and area
 * filters. The loading flag stops exitApp from starting a second fetch while one is running.
 * initAdLoader limits scrollHelper's image loading to a window around the visible rows.
 */
package com.obdazo.airplayer;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

public class TV_Activity extends BaseActivity {

	/**
	 * Indexed by tabIndex; the selected code goes into every search URL as the ranking argument.
	 */
	private final String[] tabCodes = new String[]{
		"3",
		"7",
		"4",
	};
	
	/**
	 * Tab views in bar order; a tab's position in this array is the index passed to its
	 * FilterClickListener.
	 */
	final int[] tabViewIds = new int[]{
			R.id.movie_top, R.id.movie_week, R.id.movie_new, R.id.movie_pai
	};
	
	BaseAdapter adapter;

	FilterPopupWindow loader;
	
	private int pageNumber;
	
	private final int PAGE_SIZE = 20;
	
	private String categoryId;
	
	/**
	 * 是否正在加载数据，防止用户快速滑动的时候，一次性启动多个异步任务，获取多页数据
	 */
	boolean loading;
	
	public final com.app.util.ImageRequest scrollHelper = new com.app.util.ImageRequest();
	
	JSONArray items;
	JSONObject response;
	ListView listView;
	
	int pageCount;
	int tabIndex;
	int typeIndex;
	String areaFilter;
	String yearFilter;
	String sortFilter;
	
	/**
	 * Returns at once while a fetch is running. Otherwise it sets loading and increments
	 * pageNumber before building the URL, so after loadTab the first call asks for page 2 with 20
	 * rows.
	 */
	final void exitApp() {
		if(loading) return;
		loading = true;
		pageNumber++;
		
		String url = SohuApi.buildSearchUrl("", categoryId, "-1", tabCodes[tabIndex], pageNumber, PAGE_SIZE, 
				sortFilter, yearFilter, areaFilter);
		showOverlay();
		runTask(new NextPageHandler(this), url);
	}
	
	/**
	 * Resets scrollHelper, pageNumber and tabIndex. It sets loading without checking it first, so
	 * switching tabs starts a fetch even while another page is still loading.
	 */
	final void loadTab(int index) {
		scrollHelper.restore();
		
		pageNumber = 1;
		loading = true;
		tabIndex = index;
		showOverlay();
		String url = SohuApi.buildSearchUrl("", categoryId, "-1", tabCodes[index], pageNumber, PAGE_SIZE, 
				sortFilter, yearFilter, areaFilter);
		runTask(new FirstPageHandler(this), url);
	}
		   
		   /**
		    * Redraws the list from the adapter, then scrolls to the first row below any header
		    * view.
		    */
		   final void inflateAdBar() {
			   adapter.notifyDataSetChanged();
				listView.setSelectionAfterHeaderView();
		   }
		   /**
		    * Works out a row window to load images for: up to four rows past the last visible row
		    * and five rows before the first. For example, with 50 rows and rows 10 to 17 visible,
		    * 17 < 45 gives end 21 and 10 > 5 gives beg 5. With 20 rows and row 18 last, end stays
		    * 19.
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
				
				System.out.println("start-->" + beg + ",end--->" + end);

				scrollHelper.setLoadLimit(beg, end);
				scrollHelper.unlock();

			}

	/**
	 * The adapter and item array are created at construction, so they exist before onCreate binds
	 * the list.
	 */
	public TV_Activity() {
		adapter = new TvListAdapter(this);
		items = new JSONArray();
	}
	/**
	 * Gives each tab a FilterClickListener carrying its index, and marks the first tab with an
	 * icon. When typeIndex is 4, the fourth tab is hidden and the loop stops there, so that tab
	 * gets no listener.
	 */
	private final void showKuzaiAd() {
		
		View tabbar = findViewById(R.id.movie_tabbar);
		
		for (int i = 0, count   = tabViewIds.length; i < count; i++) {
			
			final TextView tab = (TextView) tabbar.findViewById(tabViewIds[i]);
			if(typeIndex == 4 && i == 3) {
				tab.setVisibility(View.GONE);
				break;
			}
			tab.setOnClickListener(new FilterClickListener(this, i, tabbar, tab));
			if(i == 0) {
				tab.setCompoundDrawablesWithIntrinsicBounds(0,0,0,R.drawable.icon_excellent_reference);
			}
		}
		
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		final Intent intent = getIntent();
		// A missing extra reads as 0. Values not matched by the switch, such as 1, fall to the
		// default category "2".
		int index = intent.getIntExtra("type", 0);
		typeIndex = index;
		
		String channelName = "";
		
		String title = null;
		switch(index) {
		case 0: 
			categoryId = "1"; 
			channelName = "电影";
			break;
		case 2: 
			categoryId = "16";
			channelName = "动漫";
			
			break;
		case 3: 
			categoryId = "7";
			channelName = "综艺";
			
			break;
		case 4: 
			categoryId = "1300"; 
			channelName = "新闻";
			// Only type 4 sets its own header text; every other type falls back to the default
			// title below.
			title = getString(R.string.a_collection_of_episodes_and_highlights);
			
			break;
		case 5: 
			channelName = "音乐";
			categoryId = "24"; 
			
			break;
		default: 
			channelName = "电视剧";
			
			categoryId = "2"; 
			
		}
		setTitle(channelName);
		
		setContentView(R.layout.embeded_list_view);
		
		if(TextUtils.isEmpty(title))
			title = getString(R.string.a_collection_of_recent_most_popular_movies);
		
		TextView titleView = (TextView) findViewById(R.id.f_title);
		
		titleView.setText(title);
		listView = (ListView)findViewById(R.id.listView);
		listView.setCacheColorHint(0);
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new VideoItemClickListener(this));
		listView.setOnItemLongClickListener(new ShortcutLongClickListener(this, index));
		listView.setOnScrollListener(new LoadMoreScrollListener(this));
		showKuzaiAd();
		
		// The first page is requested only after the adapter and all listeners are attached.
		loadTab(0);
	}

	/**
	 * Connectivity is checked on every resume. With no network, a notice dialog is shown and the
	 * loading overlay is hidden.
	 */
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
