/*
 * Keeps string values in private SharedPreferences with a save time and a per-key lifetime, so
 * callers can ask whether a value is still fresh. Each key maps to up to three entries, named by
 * the suffixes. It also starts a cleaner for a hidden news folder on external storage and passes
 * the folder through newsDir.
 */
package com.d.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import java.io.File;

/***
 * 简易的缓存机制，实现时间验证<br>
 *
 */
public class DataCache {
    private static final String PREFS_NAME = "data_cache";
    private static final String DURATION_SUFFIX = "_duration";
    private static final String VALUE_SUFFIX = "_value";
    private static final String OLD_TIME_SUFFIX = "_old_time";
    /**
     * Created lazily, so the context passed on the first call is the one every later call shares.
     */
    private static DataCache instance;
    private Context context;
    File newsDir;
    private SharedPreferences prefs;

    private DataCache(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static DataCache getInstance(Context context) {
        if (instance == null) {
            instance = new DataCache(context);
        }

        return instance;
    }

    /**
     * Deletes the children before the directory itself, because File.delete succeeds on a
     * directory only when it is empty.
     */
    void deleteRecursive(File cache) {
        if (cache.isDirectory()) {
            File[] files = cache.listFiles();
            for (File file : files) {
                deleteRecursive(file);
            }
            cache.delete();
        } else if (cache.isFile()) {
            cache.delete();
        }

    }

    public String getValue(String key) {
        return prefs.getString(key + VALUE_SUFFIX, null);
    }

    public void cleanExternalNews() {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File me = Environment.getExternalStorageDirectory();
            newsDir = new File(me, ".news");
            if (newsDir.exists() && newsDir.isDirectory())
                new Thread(new CacheCleaner(this)).start();
        } else {
            System.out.println("=========> 找不到 SD卡 ");
        }

    }

    public void setDuration(String key, long duration) {
        prefs.edit().putLong(key + DURATION_SUFFIX, duration).commit();
    }

    public void putValue(String key, String value) {
        prefs.edit().putString(key + VALUE_SUFFIX, value)
                .putLong(key + OLD_TIME_SUFFIX, System.currentTimeMillis())
                .commit();
    }

    public String getValidValue(String key) {
        return isValid(key) ? getValue(key) : null;
    }

    /**
     * Times are milliseconds. A key never stored reads 0 for both, which gives a negative result.
     * Example: saved at 1000 with duration 500 and checked at 1200, 300 is left, so the value is
     * valid.
     */
    public boolean isValid(String key) {
        long oldTime = prefs.getLong(key + OLD_TIME_SUFFIX, 0L);
        long duration = prefs.getLong(key + DURATION_SUFFIX, 0L);
        long now = System.currentTimeMillis();
        System.out.println("还差" + (oldTime + duration - now) + "秒过期");
        return oldTime + duration - now > 0L;
    }

    /**
     * Only the value entry is removed. The save time and duration stay, so getValidValue may still
     * find the key valid and return null.
     */
    public void remove(String key) {
        prefs.edit().remove(key + VALUE_SUFFIX).commit();
    }
}
