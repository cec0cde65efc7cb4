package com.obdazo.airplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Process-wide singleton holding the playlist and the list of failed urls, both backed by
 * SharedPreferences files.
 */
public class PlaylistCache
{
  private static PlaylistCache instance = null;
  private List playlist;
  private SharedPreferences playlistPrefs;
  private ArrayList errorUrls;
  private SharedPreferences errorPrefs;

  private PlaylistCache(Context paramContext)
  {
    this.playlistPrefs = paramContext.getSharedPreferences("playlist", 0);
    this.errorPrefs = paramContext.getSharedPreferences("error_url_list", 0);
    loadPlaylist();
  }

  public static PlaylistCache getInstance(Context paramContext)
  {
    // Not synchronized, so the first call must come from one thread; later calls ignore their
    // context.
    if (instance == null)
      instance = new PlaylistCache(paramContext);
    return instance;
  }

  private void loadErrorUrls()
  {
    this.errorUrls = new ArrayList();
    String str1 = this.errorPrefs.getString("error", "");
    if (TextUtils.isEmpty(str1))
      return;
    // Empty pieces from a trailing or doubled ';' are skipped, so "a;;b;" loads as two urls.
    String[] arrayOfString = str1.split(";");
    int i = arrayOfString.length;
    for (int j = 0; j < i; ++j)
    {
      String str2 = arrayOfString[j];
      if (!TextUtils.isEmpty(str2))
        this.errorUrls.add(str2);
    }
  }

  private void loadPlaylist()
  {
    this.playlist = new LinkedList();
    String str1 = this.playlistPrefs.getString("list", "");
    if (!TextUtils.isEmpty(str1))
    {
      // Each entry is "title,url", split at the last ','; a url holding ',' or either holding ';'
      // breaks the split on load.
      String[] arrayOfString1 = str1.split(";");
      int i = arrayOfString1.length;
      for (int j = 0; j < i; ++j)
      {
        String str2 = arrayOfString1[j];
        if (!TextUtils.isEmpty(str2))
        {
          String[] arrayOfString2 = str2.split(",(?=[^,]*$)", -1);
          // The url comes from index 1 and the title from index 0, matching the order savePlaylist
          // writes.
          PlaylistItem localPlaylistItem = new PlaylistItem(arrayOfString2[1], arrayOfString2[0]);
          // The saved position is read from a key named by the url itself, defaulting to 0 when
          // absent.
          localPlaylistItem.position = this.playlistPrefs.getInt(localPlaylistItem.url, 0);
          this.playlist.add(localPlaylistItem);
        }
      }
    }
    // Error urls load after the playlist, so both are ready once the constructor returns.
    loadErrorUrls();
  }

  /**
   * Returns the live list, so callers' changes stay in memory until saveErrorUrls.
   */
  public ArrayList getErrorUrls()
  {
    return this.errorUrls;
  }

  public void insertItem(int paramInt, PlaylistItem paramPlaylistItem)
  {
    this.playlist.add(paramInt, paramPlaylistItem);
  }

  public void addItem(PlaylistItem paramPlaylistItem)
  {
    this.playlist.add(paramPlaylistItem);
  }

  public void addErrorUrl(String paramString)
  {
    this.errorUrls.add(paramString);
  }

  public List getPlaylist()
  {
    // Returns the live list; edits by callers are only stored by savePlaylist.
    return this.playlist;
  }

  public void removeErrorUrl(String paramString)
  {
    this.errorUrls.remove(paramString);
  }

  // Keeps only the latest 100 entries, joined with ';'
  public void saveErrorUrls()
  {
    int k;
    int i = this.errorUrls.size();
    SharedPreferences.Editor localEditor = this.errorPrefs.edit();
    StringBuilder localStringBuilder = new StringBuilder();
    // With 130 urls k is 30, so only indices 30 to 129 are written.
    if (i > 100)
      k = i - 100;
    else
      k = 0;
    int j = k;
    while (true)
    {
      if (j >= i)
      {
        localEditor.putString("error", localStringBuilder.toString());
        localEditor.commit();
        return;
      }
      localStringBuilder.append((String)this.errorUrls.get(j));
      // No separator after the last entry, so the stored string never ends with ';'.
      if (j < i - 1)
        localStringBuilder.append(";");
      ++j;
    }
  }

  // Keeps only the latest 110 entries as "title,url" joined with ';'; each position is stored under its url
  public void savePlaylist()
  {
    int k;
    int i = this.playlist.size();
    SharedPreferences.Editor localEditor = this.playlistPrefs.edit();
    StringBuilder localStringBuilder = new StringBuilder();
    // With 115 items k is 5, so indices 5 to 114 are kept and the oldest five are dropped.
    if (i > 110)
      k = i - 110;
    else
      k = 0;
    int j = k;
    while (true)
    {
      if (j >= i)
      {
        localEditor.putString("list", localStringBuilder.toString());
        localEditor.commit();
        // Saving the playlist also saves the error urls, so one call stores both.
        saveErrorUrls();
        return;
      }
      PlaylistItem localPlaylistItem = (PlaylistItem)this.playlist.get(j);
      localStringBuilder.append(localPlaylistItem.title);
      localStringBuilder.append(",");
      localStringBuilder.append(localPlaylistItem.url);
      if (j < i - 1)
        localStringBuilder.append(";");
      // Positions of dropped items stay in the prefs file, since their keys are never removed.
      localEditor.putInt(localPlaylistItem.url, localPlaylistItem.position);
      ++j;
    }
  }
}
