/*
 * Browses external storage starting at its root. openDir records the folder and starts a
 * background scan. A tap on a folder pushes the scroll position and opens that folder, and a tap
 * on a video plays it. Back goes through shouldInterceptBack, which rescans the parent folder
 * until the root is reached.
 */
package com.obdazo.airplayer;

import android.app.AlertDialog;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.app.util.ScreenHelper;
import com.filebrowser.core.common.FileTypes;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;

/**
 * File browser over external storage. Entering a folder remembers the list position, and Back
 * goes up to it again until the storage root, where it leaves.
 */
public class DirActivity extends BaseActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
	File currentDir;
	/**
	 * Holds the File for each row in list order; onItemClick casts by position.
	 */
	ArrayList fileItems = new ArrayList();
	FileListAdapter fileAdapter;
	ListView fileList;
	boolean backNavigating;
	/**
	 * Holds one first-visible position for each folder level entered below the root.
	 */
	LinkedList<Integer> positionStack = new LinkedList<Integer>();
	Handler handler2 = new DirHandler(this);
	private File rootDir;
	private TextView pathView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_dir);
		setTitle("本地文件");
		pathView = (TextView) findViewById(R.id.tv_path);
		pathView.setOnClickListener(new PathClickListener(this));
		findViewById(R.id.btn_exit).setOnClickListener(new DirButtonListener(this));
		fileAdapter = new FileListAdapter(this, this);
		fileList = (ListView) findViewById(R.id.listView);
		fileList.setAdapter(fileAdapter);
		fileList.setOnItemClickListener(this);
		fileList.setOnItemLongClickListener(this);
		rootDir = Environment.getExternalStorageDirectory();
		openDir(rootDir);
	}

	private void openDir(File dir) {
		currentDir = dir;
		pathView.setText(dir.getPath());
		showOverlay();
		// The task receives only this activity and an empty argument array, so currentDir must be
		// set before execute.
		new ScanDirTask(this).execute(new String[0]);
	}

	boolean isVideoFile(File file) {
		return FileTypes.isVideo(file);
	}

	void exitApp() {
		ScreenHelper.exitApp(this);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		File file = (File) fileItems.get(position);
		if (file.isDirectory()) {
			// The position is pushed before the folder opens, so this folder's scroll position is
			// kept for the way back.
			positionStack.add(fileList.getFirstVisiblePosition());
			openDir(file);
		} else if (isVideoFile(file)) {
			// Files that are neither folders nor videos are ignored.
			MyFloatViewActivity.playByPreference(this, Uri.parse("file://" + file.getAbsolutePath()));
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
		new AlertDialog.Builder(this)
		.setItems(new String[]{"联动播放"}, new FileLongClickDialogListener(this, position))
		.setNegativeButton("取消", null)
		.show();
		// Returning true consumes the press, so the item's click does not also fire.
		return true;
	}

	@Override
	protected boolean shouldInterceptBack() {
		// File.equals compares paths, so this holds at the storage root; Back then returns false
		// and BaseActivity finishes the screen.
		if (currentDir.equals(rootDir)) {
			return false;
		}
		backNavigating = true;
		openDir(currentDir.getParentFile());
		return true;
	}
}
