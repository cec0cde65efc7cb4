/*
 * Side panel that shows the playlist in a reorderable list inside its own window and drives
 * playback of its items through the owning service. The items come from the PlaylistCache
 * singleton, and currentIndex has to stay equal to current's position in them: play sets both,
 * while drag reordering, deletion and the reset button recompute or reset the index. Showing
 * starts a slide-in animation, and hiding runs the slide-out, whose listener then sets the views
 * to GONE. The root reaches the screen only after attachPanel adds it through a window manager.
 */
package com.obdazo.airplayer;

import android.content.Context;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.Toast;

import com.obdazo.widgets.DragListView;
import com.obdazo.widgets.OnScrollChangeListener;
import com.app.util.DensityUtils;

import java.util.LinkedList;
import java.util.List;

final class PlaylistPanel implements View.OnClickListener, OnScrollChangeListener {
  private DragListView list;
  PlaylistItem current;
  int currentIndex;
  private Animation showAnim;
  private Animation hideAnim;
  /**
   * Raw list of PlaylistItem, cast on each read; after construction it is whatever
   * PlaylistCache.getPlaylist returns.
   */
  List items;
  View slideView;
    BaseAdapter adapter;

    Context context;
  boolean editing;
  View root;
  final WindowService service;

  public PlaylistPanel(WindowService ws, Context context) {
    service = ws;
    items = new LinkedList();
    editing = false;
    adapter = new PlaylistAdapter(this);
      this.context = context;
    // This replaces the empty LinkedList made above, and since the adapter reads items lazily it
    // sees the cached list.
    items = PlaylistCache.getInstance(ws.getApplicationContext()).getPlaylist();
    initView();
    showAnim = AnimationUtils.loadAnimation(ws.getApplicationContext(), R.anim.player_slide_right_in);
    
    hideAnim = AnimationUtils.loadAnimation(ws.getApplicationContext(), R.anim.player_slide_right_out);
    hideAnim.setAnimationListener(new PanelAnimationListener(this));
  }
  
  private void addPanel(WindowManager wm) {
    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
    
    // The panel is full height, 200 dp wide, and right-aligned.
    lp.type = WindowManager.LayoutParams.TYPE_PHONE;
    // FLAG_NOT_FOCUSABLE keeps key input going to other windows while the panel is shown.
    lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
    lp.format = PixelFormat.RGBA_8888;
    lp.width = DensityUtils.dip2px(service.getApplicationContext(), 200);
    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
    lp.gravity = Gravity.RIGHT;

    wm.addView(root, lp);
  }

  static void attachPanel(PlaylistPanel panel, WindowManager wm) {
    panel.addPanel(wm);
  }
  
  final boolean isShowing() {
    return root.getVisibility() == View.VISIBLE;
  }
  
  final void show2() {
    root.setVisibility(View.VISIBLE);
    slideView.setVisibility(View.VISIBLE);
    slideView.startAnimation(showAnim);
  }
  
  /**
   * This only starts the slide-out; the views become GONE when PanelAnimationListener sees the
   * animation end.
   */
  final void hide() {
    slideView.startAnimation(hideAnim);
  }


  private void initView() {
    View v = View.inflate(service.getApplicationContext(), 2130903074, null);
    root = v;
    slideView = v.findViewById(R.id.panel_slide);
    DragListView list = (DragListView)v.findViewById(2131427432);
    list.setOnItemDropListener(this);
    list.setHandleViewId(2131427379);
    this.list = list;
    list.setAdapter(adapter);

    v.findViewById(2131427429).setOnClickListener(this);
    v.findViewById(2131427430).setOnClickListener(this);
    v.findViewById(2131427431).setOnClickListener(this);
  }

  final void playNext() {
    // The panel advances only when a later item exists, e.g. with 3 items, index 1 plays item 2
    // while index 2 shows the end toast and the menu.
    if (currentIndex < items.size() - 1) {
      play((PlaylistItem) items.get(currentIndex + 1));
      Toast.makeText(service.getApplicationContext(), "下一集", Toast.LENGTH_SHORT).show();
    } else {
      Toast.makeText(service.getApplicationContext(), "播放结束", Toast.LENGTH_LONG).show();
      service.showMenu();
    }

    // The playlist is saved through the cache after either branch.
    PlaylistCache.getInstance(service.getApplicationContext()).savePlaylist();
  }

  public PlaylistItem getCurrent() {
    return current;
  }

  @Override
  public void onScrollChanged(int fromPosition, int toPosition) {
    // The dragged row is removed and then inserted at toPosition, e.g. [A, B, C] moved from 0 to 2
    // gives [B, C, A].
    PlaylistItem temp = (PlaylistItem) items.get(fromPosition);
    items.remove(fromPosition);
    items.add(toPosition, temp);
    adapter.notifyDataSetChanged();
    // The current item's index is looked up again because the move may have shifted it.
    currentIndex = service.playlist.items.indexOf(current);
  }

  public boolean contains(PlaylistItem item) {
    return items.contains(item);
  }

  /**
   * Relies on PlaylistItem equality, which compares the url alone.
   */
  public boolean containsTitle(String title) {
    PlaylistItem item = new PlaylistItem(title, "");
    return items.contains(item);
  }

  /**
   * Linear scan that returns the first item whose url matches the argument, ignoring case, or null
   * when none does.
   */
  public PlaylistItem findByTitle(String title) {
    PlaylistItem item = null;
    int size = items.size();

    for (int i = 0; i < size; i++) {
      item = (PlaylistItem) items.get(i);
      if (item.url.equalsIgnoreCase(title)) {
        return item;
      }
    }
    return null;
  }

  public void play(PlaylistItem item ) {
      // Does nothing without a player. Otherwise it pauses, records the item as current with its
      // index, loads its URL, seeks to the item's saved position and refreshes the title,
      // notification, controls, list and menu.
      System.gc();
      if (service.player != null) {
          service.bufferingView.setVisibility(View.VISIBLE);
          service.pausePlayback();
          // Pending progressRunnable posts are dropped before the source changes.
          service.handler.removeCallbacks(service.progressRunnable);
          current = item;
          // indexOf gives -1 when the item is not in items; playNext then moves on to index 0.
          currentIndex = items.indexOf(item);
          service.showTitle(item.title);
          service.setVideoUri(Uri.parse(item.url));
          service.player.seekTo(item.position);
          service.showNotification(item.title);
          service.showControls();
          try {
              // Scroll failures are printed and ignored so that setup still reaches the adapter
              // refresh.
              list.smoothScrollToPosition(currentIndex);
          } catch (Exception e) {
              e.printStackTrace();
          }
          adapter.notifyDataSetChanged();
          if ((service.menuView != null) && (service.menuView.getVisibility() == View.VISIBLE)) {
              service.hideMenu();
          }
      }
  }

  public void add(PlaylistItem item) {
      items.add(item);
  }

  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.panel_root:
        hide();
        break;
      case R.id.panel_default:
        // The reset keeps only the current item, which therefore becomes index 0.
        items.clear();
        items.add(current);
        currentIndex = 0;
        adapter.notifyDataSetChanged();
        break;
      case R.id.panel_edit:
        editing = !editing;
          adapter.notifyDataSetChanged();
        break;
    }
  }
}
