/*
 * Drives the web browsing screen. Page start shows the URL in the title view, page finish hides
 * the loading indicator, and every link tap is handled here rather than by the WebView. Links that
 * look like media go to the player chosen by preference; others show the loading indicator and
 * load in the same WebView.
 */
package com.obdazo.airplayer;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.util.MediaUtils;

class WebPageClient extends WebViewClient {

	WebPageClient(WebActivity activity) {
		this.activity = activity;
	}
	
	@Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.hideLoading();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.titleView.setVisibility(View.VISIBLE);
        activity.titleView.setText(url);
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
    	boolean isMediaUrl = MediaUtils.isMediaUrl(url);
    	// The substring checks match .mp4 or .3gp anywhere in the URL, including query strings, in
    	// addition to MediaUtils.isMediaUrl.
    	if (url.contains(".mp4") || url.contains(".3gp") || isMediaUrl) {
    		MyFloatViewActivity.playByPreference(activity, Uri.parse(url));
    	} else {
    		activity.showLoading();
            activity.webView.loadUrl(url);
    	}
        // Returning true in both branches stops the WebView from loading the URL itself; the
        // non-media branch loads it explicitly.
        return true;
    }
    
    final WebActivity activity;
}
