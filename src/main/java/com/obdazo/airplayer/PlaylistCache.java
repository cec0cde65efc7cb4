/*
 * Process-wide cache of a play list and of failed urls, both kept in SharedPreferences. The first
 * getInstance call builds the instance from its context and loads both lists; later calls return
 * that instance and ignore their argument. Callers change the in-memory lists through the add,
 * insert and remove methods or through the live lists the getters return. Nothing reaches storage
 * until savePlaylist, which also writes the error urls, or saveErrorUrls is called.
 */
package com.obdazo.airplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class PlaylistCache
{
  private static PlaylistCache instance = null;
  private List playlist;
  private SharedPreferences playlistPrefs;
  private ArrayList errorUrls;
  private SharedPreferences errorPrefs;

  private PlaylistCache(Context context)
  {
    this.playlistPrefs = context.getSharedPreferences("playlist", Context.MODE_PRIVATE);
    this.errorPrefs = context.getSharedPreferences("error_url_list", Context.MODE_PRIVATE);
    loadPlaylist();
  }

  public static PlaylistCache getInstance(Context context)
  {
    if (instance == null)
      instance = new PlaylistCache(context);
    return instance;
  }

  private void loadErrorUrls()
  {
    this.errorUrls = new ArrayList();
    // Stored as one string joined with ';'. Empty pieces are skipped, so "a;;b" loads two urls.
    String saved = this.errorPrefs.getString("error", "");
    if (TextUtils.isEmpty(saved))
      return;
    String[] urls = saved.split(";");
    int count = urls.length;
    for (int index = 0; index < count; ++index)
    {
      String url = urls[index];
      if (!TextUtils.isEmpty(url))
        this.errorUrls.add(url);
    }
  }

  private void loadPlaylist()
  {
    this.playlist = new LinkedList();
    String saved = this.playlistPrefs.getString("list", "");
    if (!TextUtils.isEmpty(saved))
    {
      // Each entry is "title,url", split at the last ','; a url holding ',' or either holding ';'
      // breaks the split on load.
      String[] entries = saved.split(";");
      int count = entries.length;
      for (int index = 0; index < count; ++index)
      {
        String entry = entries[index];
        if (!TextUtils.isEmpty(entry))
        {
          // The split happens at the last comma: "a,b,c" gives "a,b" and "c". Limit -1 keeps an
          // empty trailing field. As savePlaylist writes them, fields[0] is the title and
          // fields[1] the url.
          String[] fields = entry.split(",(?=[^,]*$)", -1);
          PlaylistItem item = new PlaylistItem(fields[1], fields[0]);
          // The playback position is read from an int stored under the url as key, defaulting to
          // 0.
          item.position = this.playlistPrefs.getInt(item.url, 0);
          this.playlist.add(item);
        }
      }
    }
    // Error urls load after the play list, so both lists exist once the constructor returns.
    loadErrorUrls();
  }

  public ArrayList getErrorUrls()
  {
    return this.errorUrls;
  }

  /**
   * The change stays in memory until savePlaylist runs.
   */
  public void insertItem(int index, PlaylistItem item)
  {
    this.playlist.add(index, item);
  }

  public void addItem(PlaylistItem item)
  {
    this.playlist.add(item);
  }

  public void addErrorUrl(String url)
  {
    this.errorUrls.add(url);
  }

  public List getPlaylist()
  {
    return this.playlist;
  }

  public void removeErrorUrl(String url)
  {
    // ArrayList.remove(Object) drops only the first equal entry.
    this.errorUrls.remove(url);
  }

  // Keeps only the latest 100 entries, joined with ';'
  public void saveErrorUrls()
  {
    int first;
    int count = this.errorUrls.size();
    SharedPreferences.Editor editor = this.errorPrefs.edit();
    StringBuilder builder = new StringBuilder();
    // With 130 urls first is 30, so only indices 30 to 129 are written.
    if (count > 100)
      first = count - 100;
    else
      first = 0;
    int index = first;
    while (true)
    {
      if (index >= count)
      {
        editor.putString("error", builder.toString());
        editor.commit();
        return;
      }
      builder.append(this.errorUrls.get(index));
      // No ';' follows the last url, so a later load gets no trailing empty piece.
      if (index < count - 1)
        builder.append(";");
      ++index;
    }
  }

  // Keeps only the latest 110 entries as "title,url" joined with ';'; each position is stored under its url
  public void savePlaylist()
  {
    int first;
    int count = this.playlist.size();
    SharedPreferences.Editor editor = this.playlistPrefs.edit();
    StringBuilder builder = new StringBuilder();
    // With 115 items first is 5, so indices 5 to 114 are kept and the oldest five are dropped.
    if (count > 110)
      first = count - 110;
    else
      first = 0;
    int index = first;
    while (true)
    {
      if (index >= count)
      {
        editor.putString("list", builder.toString());
        editor.commit();
        // Saving the play list also persists the error urls.
        saveErrorUrls();
        return;
      }
      PlaylistItem item = (PlaylistItem)this.playlist.get(index);
      builder.append(item.title);
      builder.append(",");
      builder.append(item.url);
      if (index < count - 1)
        builder.append(";");
      // Positions are written only for the kept items; position keys of dropped items stay in the
      // prefs.
      editor.putInt(item.url, item.position);
      ++index;
    }
  }
}
