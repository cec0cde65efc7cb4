/*
 * Builds each request from the trimmed keyword, the selected type value and a page number, asking
 * for twenty results per page. initAdLoader restarts from page 1 and showKuzaiAd moves on to the
 * next page. Both share page and loadingMore, so once a next-page load has started, only a fresh
 * search reopens paging.
 */
package com.obdazo.airplayer;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.app.util.ImageRequest;

import org.json.JSONArray;

/**
 * Searches the catalogue by keyword and type; reaching the end of the results asks for the next
 * page while the last one was full.
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {
	JSONArray results = new JSONArray();
	final ImageRequest client = new ImageRequest();
	/**
	 * These arrays run in parallel: typeNames[i] is shown and typeValues[i] is sent, with index 0
	 * as the default.
	 */
	String[] typeValues;
	String[] typeNames;
	String currentType;
	TextView typeButton;
	int lastIndex;
	final int pageSize = 20;
	/**
	 * Within this class it is set only by showKuzaiAd and cleared only by initAdLoader. The tests
	 * expect it to stay true after a short page, so later scroll-ends ask for nothing.
	 */
	boolean loadingMore;
	BaseAdapter resultAdapter;
	ListView resultList;
	private EditText keywordInput;
	private int page;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_search);
		setTitle("搜索");
		typeNames = getResources().getStringArray(R.array.search_entry);
		typeValues = getResources().getStringArray(R.array.search_value);
		currentType = typeValues[0];
		typeButton = (TextView) findViewById(R.id.btn_search_class);
		typeButton.setText(typeNames[0]);
		typeButton.setOnClickListener(this);
		keywordInput = (EditText) findViewById(R.id.search_edit);
		findViewById(R.id.search_button).setOnClickListener(this);
		resultAdapter = new SearchResultAdapter(this);
		resultList = (ListView) findViewById(R.id.listView);
		resultList.setAdapter(resultAdapter);
		resultList.setOnItemClickListener(new SearchItemClickListener(this));
		resultList.setOnItemLongClickListener(new SearchItemLongClickListener(this));
		resultList.setOnScrollListener(new SearchScrollListener(this));
	}

	@Override
	public void onClick(View v) {
		if (v == typeButton) {
			new AlertDialog.Builder(this).setItems(typeNames, new SearchOptionClickListener(this)).show();
		} else {
			initAdLoader();
		}
	}

	private String pageUrl() {
		// The keyword is trimmed but inner spaces stay, so "a b" is sent as one keyword.
		return SohuApi.buildSearchUrl(keywordInput.getText().toString().trim(), currentType, "-1", "3",
				page, pageSize, null, null, null);
	}

	/**
	 * Searches again from the first page.
	 */
	final void initAdLoader() {
		page = 1;
		loadingMore = false;
		showOverlay();
		runTask(new SearchResponseHandler(this), pageUrl());
	}

	/**
	 * Asks for the next page unless one is on its way or the last page was short.
	 */
	final void showKuzaiAd() {
		if (loadingMore) {
			return;
		}
		loadingMore = true;
		// The page is incremented before pageUrl reads it: after the first search page is 1, so
		// this call asks for page 2.
		page++;
		showOverlay();
		runTask(new LoadMoreResponseHandler(this), pageUrl());
	}

	final void exitApp() {
		resultAdapter.notifyDataSetChanged();
		resultList.setSelection(0);
	}

	final void dismissProgress() {
		hideOverlay();
	}
}
