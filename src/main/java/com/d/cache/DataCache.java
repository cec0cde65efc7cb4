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

    void deleteRecursive(File cache) {
        if (cache.isDirectory()) {
            File[] files = cache.listFiles();
            if (files.length > 0) {
                File[] entries = files;
                int count = files.length;

                for (int index = 0; index < count; ++index) {
                    File file = entries[index];
                    deleteRecursive(file);
                }
            }
            cache.delete();
        } else if (cache.isFile()) {
            cache.delete();
        }

    }

    public String getValue(String key) {
        String value = prefs.getString(key + "_value", null);
        return value;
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
        prefs.edit().putLong(key + "_duration", duration).commit();
    }

    public void putValue(String key, String value) {
        prefs.edit().putString(key + "_value", value)
                .putLong(key + "_old_time", System.currentTimeMillis())
                .commit();
    }

    public String getValidValue(String key) {
        return isValid(key) ? getValue(key) : null;
    }

    public boolean isValid(String key) {
        long oldTime = prefs.getLong(key + "_old_time", 0L);
        long duration = prefs.getLong(key + "_duration", 0L);
        long now = System.currentTimeMillis();
        System.out.println("还差" + (oldTime + duration - now) + "秒过期");
        return oldTime + duration - now > 0L;
    }

    public void remove2(String key) {
        prefs.edit().remove(key + "_value").commit();
    }
}
