/*
 * Click listener for one playlist row that holds the row's position and item. A title click plays
 * the item and hides the panel only if the row is not the current index. A delete click removes
 * the row unless it is the current one, in which case a short toast is shown instead.
 */
package com.obdazo.airplayer;

import android.view.View;
import android.widget.Toast;

class PlaylistItemClickListener implements View.OnClickListener {
  PlaylistItemClickListener(PlaylistAdapter adapter, int position, PlaylistItem item) {
    this.adapter = adapter;
    this.position = position;
    this.item = item;
  }
  
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.item_title:
          if (adapter.panel.currentIndex != position) {
              adapter.panel.play(item);
              adapter.panel.hide();
            }
          break;
          case R.id.item_delete:
              if (adapter.panel.currentIndex != position) {
                  adapter.panel.items.remove(position);
                  // Removal shifts later rows down, so the current index is looked up again from
                  // the current item.
                  adapter.panel.currentIndex = adapter.panel.items.indexOf(adapter.panel.current);
                  adapter.panel.adapter.notifyDataSetChanged();
                } else {
                  Toast.makeText(adapter.panel.context,"正在播放此视频，无法删除!", Toast.LENGTH_SHORT).show();
                }
              break;
    }
  }

  private final int position;
  private final PlaylistItem item;
  final PlaylistAdapter adapter;
}
