/*
 * Adds and removes home-screen shortcuts for an activity. Shortcuts are created by broadcasting
 * the launcher's INSTALL_SHORTCUT action, either with the activity's icon resource or with a
 * bitmap scaled to iconSize. removeShortcut and insertFavorite instead write the launcher's
 * favorites table directly at a fixed database path, and isShortcutExists queries that table
 * through the launcher's content provider.
 */
package com.app.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;

public final class ShortcutHelper {
    /**
     * Direct file path of the com.android.launcher database; openDatabase throws SQLiteException
     * if the file cannot be opened.
     */
    private final static String LAUNCHER_DB_PATH = "/data/data/com.android.launcher/databases/launcher.db";  
    private static final String ACTION_INSTALL_SHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";  
    /**
     * Extra that, when set to false, asks the launcher not to add a shortcut that already exists.
     */
    private static final String KEY_DUPLICATE = "duplicate";

    /**
     * Edge length in pixels of icons passed to createShortcutWithIcon; it is 90 until setIconSize
     * changes it.
     */
    public static int iconSize = 90;
    public static Bitmap scaleIcon(Bitmap bitmap){
        // Scales to an iconSize-by-iconSize square with filtering, so with the default size a
        // 200x100 bitmap becomes 90x90 and its aspect ratio is not kept.
        return Bitmap.createScaledBitmap(bitmap, iconSize, iconSize, true);
    }
    public static void setIconSize(int iconSize){
        // A zero size is ignored and the previous size is kept.
        if (iconSize != 0)
            ShortcutHelper.iconSize = iconSize;
    }
    /** 
       * 移除已安装的桌面快捷方式
       * 
       * @param activity 
       */  
      protected static void removeShortcut(Activity activity) { 
          SQLiteDatabase sqLiteDatabase = SQLiteDatabase.openDatabase(LAUNCHER_DB_PATH, null, SQLiteDatabase.OPEN_READWRITE);  
          // Deletes every favorites row whose iconPackage equals the app's package name.
          sqLiteDatabase.delete("favorites", "iconPackage=?", new String[] { activity.getApplication().getPackageName() });  
          sqLiteDatabase.close();  
      }  

    /** 
       * 向数据库中添加一条数据
       * 
       * @param context 
       * @param title 
       */  
      protected static void insertFavorite(Context context, String title) {  
      	
      	// 检测是否已经创建,如果已存在则返回
      	if (isShortcutExists(context)) {
      		System.out.println("======>>>> 数据库中已存在插件数据 ");
      		return;
      	}
      	
          SQLiteDatabase database = SQLiteDatabase.openDatabase(LAUNCHER_DB_PATH, null, SQLiteDatabase.OPEN_READWRITE);  
          if (database.isOpen()) {  
              ContentValues contentValues = new ContentValues();  
              // The row stores only the given title, in its iconPackage column; insertOrThrow
              // throws if the insert fails.
              contentValues.put("iconPackage", title);  
              database.insertOrThrow("favorites", null, contentValues);  
              database.close();  
              System.out.println("====>>>>> 写入桌面数据库成功");
          } else {  
          	System.out.println("======>>> 数据未打开");
          }  
      }  
    
    public static void createShortcut(ActivityInfo activity, Context actContext){
        createShortcut(activity,  actContext,actContext.getPackageManager());
    }

    /**  
     * 创建桌面快捷方式  
     * @param activity  
     * @param actContext  
     * @param pm  
     */  
    public static void createShortcut(ActivityInfo activity,Context actContext, PackageManager pm) {  
        // The icon is sent as a ShortcutIconResource, a package and resource name that fromContext
        // resolves from resId through actContext's resources.
        final int resId = activity.icon;
        String title = activity.loadLabel(pm).toString();
        Intent intent = new Intent(ACTION_INSTALL_SHORTCUT);
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);
        intent.putExtra(KEY_DUPLICATE, false);
        ComponentName comp = new ComponentName(activity.packageName,activity.name);
        Intent launchIntent = new Intent();
        launchIntent.setComponent(comp);
        launchIntent.setAction(Intent.ACTION_MAIN);
        launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        // NEW_TASK lets the launcher start the activity outside this app's tasks;
        // RESET_TASK_IF_NEEDED lets an existing task be reset, as a launcher tap would.
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launchIntent);
        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
                Intent.ShortcutIconResource.fromContext(actContext, resId));
        actContext.sendBroadcast(intent);
    }
    public static void createShortcutWithIcon(ActivityInfo activity, Context actContext,Bitmap iconBitmap) {
        createShortcutWithIcon(activity,actContext,actContext.getPackageManager(),iconBitmap);
    }

    /**
     *
     * @param activity
     * @param actContext
     * @param pm
     * @param iconBitmap
     */
    public static void createShortcutWithIcon(ActivityInfo activity, Context actContext, PackageManager pm, Bitmap iconBitmap) {
        // Scaling first means the broadcast carries an iconSize square whatever the input size.
        iconBitmap = scaleIcon(iconBitmap);
        String title = activity.loadLabel(pm).toString();
        ComponentName comp = new ComponentName(activity.packageName,activity.name);
        Intent shortcutIntent = new Intent(Intent.ACTION_MAIN);
        // Unlike createShortcut, this launch intent uses CATEGORY_DEFAULT and only the NEW_TASK
        // flag.
        shortcutIntent.addCategory(Intent.CATEGORY_DEFAULT);
        shortcutIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shortcutIntent.setComponent(comp);
        installShortcut(actContext, title, iconBitmap, shortcutIntent);
    }

    /**
     * Sends the launcher the shortcut: its name, its icon and the Intent it opens.
     */
    static void installShortcut(Context actContext, String title, Bitmap iconBitmap, Intent shortcutIntent) {
        Intent intent = new Intent(ACTION_INSTALL_SHORTCUT);
        intent.putExtra(Intent.EXTRA_SHORTCUT_NAME,title);  //名字
        //不允许重复创建快捷方式
        intent.putExtra(KEY_DUPLICATE,false);
        //设置快捷方式的图标
        intent.putExtra(Intent.EXTRA_SHORTCUT_ICON, iconBitmap);
        //下面设置快捷方式的意图
        intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent); //上面创建的意图
        // sendBroadcast returns nothing, so the caller never learns whether the launcher added the
        // shortcut.
        actContext.sendBroadcast(intent);
    }
    public static void setEnabled(boolean enabled) {
        ShortcutHelper.enabled = enabled;
    }
    public static  boolean enabled = false;

    /**
     * 内容提供者检测图标是否存在
     *
     * @return true or false
     */
    protected static boolean isShortcutExists(Context c) {
        boolean installed = false;
        // Queries the com.android.launcher provider for favorites rows whose iconPackage equals
        // this app's package name.
        final Uri CONTENT_URI = Uri.parse("content://com.android.launcher.settings/favorites?notify=true");
        Cursor cursor = c.getContentResolver().query(CONTENT_URI,
                new String[] { "iconPackage" }, "iconPackage=?", new String[] { c.getPackageName() }, null);

        // A null cursor, as when the provider is not present, counts as not installed.
        if (cursor != null) {
            installed = cursor.getCount() > 0;
            cursor.close();
        }
        System.out.println("====>>>>>" + " 应用程序是否存在:" + installed);
        return installed;
    }
}
