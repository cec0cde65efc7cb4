/*
 * Lists video sites and opens the chosen one in a WebView that replaces the list on the same
 * screen. viewMode records which is shown: 0 for the list, 1 for a page. shouldInterceptBack uses
 * it to step back through page history before returning to the list.
 */
package com.obdazo.airplayer;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

public class WebActivity extends BaseActivity {

	private ListView siteList;
	WebView webView;
	int viewMode;
	TextView titleView;
	/**
	 * siteNames, siteUrls and siteIcons are parallel arrays of 11 entries each, indexed by list
	 * position.
	 */
	String siteNames[] = { "优 酷 网", "土 豆 网", "乐视TV", "爱奇异", "PPTV", "腾讯视频",
			"56.com", "新浪视频", "100TV高清", "第一视频网", "激动网" };
	private String siteUrls[] = { "http://3g.youku.com/",
			"http://m.tudou.com/index.do", "http://m.letv.com",
			"http://3g.iqiyi.com/", "http://m.pptv.com/", "http://3g.v.qq.com/",
			"http://m.56.com/", "http://video.sina.cn/",
			"http://wap.100tv.com/", "http://3g.v1.cn/",
			"http://m.joy.cn/pps/s.py?pg=p&gd=90" };

	int siteIcons[] = { R.drawable.site_youku, R.drawable.site_tudou,
			R.drawable.site_letv, R.drawable.site_iqiyi,
			R.drawable.site_pptv, R.drawable.site_qvod, R.drawable.site_56,
			R.drawable.site_sina, R.drawable.site_100tv, R.drawable.site_disi,
			R.drawable.site_joy };

	private View.OnClickListener navClickListener = new WebNavClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_media_networks);
		titleView = ((TextView) findViewById(R.id.nav_title));
		siteList = ((ListView) findViewById(R.id.site_list_view));
		setTitle("网络视频");
		showKuzaiAd();
		// 设置导航栏的按钮事件
		addLeftButton(R.drawable.nav_back_selector, navClickListener);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	private Handler handler5 = new Handler();

	/**
	 * Creates and configures the WebView on first use, then hides the list and loads
	 * siteUrls[position]. A position outside 0 to 10 throws ArrayIndexOutOfBoundsException.
	 */
	final void loadSite(final int position) {
		if (this.webView == null) {
			this.webView = ((WebView) findViewById(R.id.web_view));
			this.webView.getSettings().setJavaScriptEnabled(true);
			this.webView.setScrollBarStyle(0x2000000);
			this.webView.setWebChromeClient(new WebChromeClient());
			this.webView.setWebViewClient(new WebPageClient(this));
		}
		this.viewMode = 1;
		this.siteList.setVisibility(View.GONE);
		showOverlay();
		this.webView.setVisibility(View.VISIBLE);

		this.webView.loadUrl(this.siteUrls[position]);
		this.webView.requestFocus();
		Toast.makeText(getApplicationContext(), "正在加载，请稍等....", Toast.LENGTH_SHORT)
				.show();
	}

	/**
	 * Returns to the list. It uses webView, so it is reached only after loadSite has created it;
	 * clearing history leaves canGoBack false for the next site.
	 */
	final void initAdLoader() {
		this.viewMode = 0;
		((ListView) findViewById(R.id.site_list_view)).setVisibility(View.VISIBLE);
		this.webView.stopLoading();
		this.webView.clearView();
		this.webView.clearHistory();
		this.webView.removeAllViews();
		this.webView.setVisibility(View.GONE);
		this.titleView.setVisibility(View.GONE);
	}

	/**
	 * Fills the list through TitleImageAdapter, routes item clicks to WebItemClickListener and
	 * starts in list mode.
	 */
	private void showKuzaiAd() {
		this.viewMode = 0;
		TitleImageAdapter titleListAdapter = new TitleImageAdapter(this);
		this.siteList.setAdapter(titleListAdapter);
		this.siteList.setOnItemClickListener(new WebItemClickListener(this));
	}

	/**
	 * One step back: through the page history, then to the list.
	 */
	final void goBack() {
		if (this.webView.canGoBack())
			this.webView.goBack();
		else {
			initAdLoader();
		}
	}

	/**
	 * Consumes back while a page is shown and hands it to goBack; in list mode the base class
	 * decides.
	 */
	@Override
	protected boolean shouldInterceptBack() {
		boolean result = true;
		if (this.viewMode == 1) {
			goBack();
		} else
			result = super.shouldInterceptBack();
		return result;
	}
}
