/*
 * Static helpers reporting storage and memory in bytes: partition sizes come from StatFs block
 * counts times block size, available RAM from ActivityManager, and total RAM from the first line
 * of /proc/meminfo. External queries return 0 unless the state is mounted.
 */
package com.obdazo.airplayer;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class StorageUtils {
   //获得外部存储的总大小
    public static long getExternalTotalSize() {
        String s = Environment.getExternalStorageState();
        long l;
        if (s.equals("mounted")) {
            l = getTotalSize(Environment.getExternalStorageDirectory().toString());
        } else {
            l = 0L;
        }
        return l;
    }

    //获得外部剩余空间的大小
    public static long getExternalAvailableSize() {
        String s = Environment.getExternalStorageState();
        long l;
        if (s.equals("mounted")) {
            l = getAvailableSize(Environment.getExternalStorageDirectory().toString());
        } else {
            l = 0L;
        }
        return l;
    }
    //获得系统分区的总大小
    public static long getDataTotalSize() {
        return getTotalSize(Environment.getDataDirectory().toString());
    }

    /**
     * 获得path路径可用大小
     */
    private static long getAvailableSize(String path) {
        StatFs statfs = new StatFs(path);
        statfs.restat(path);
        // 先获得可用块数，然后获得每块的大小，相乘得到可用大小
        long l = (long) statfs.getAvailableBlocks()
                * (long) statfs.getBlockSize();
        return l;
    }

    private static long getTotalSize(String path) {
        StatFs statfs = new StatFs(path);
        statfs.restat(path);

        // Long casts keep the product from overflowing int, e.g. 1,000,000 blocks of 4096 bytes
        // give 4,096,000,000.
        long l = (long) statfs.getBlockCount()
                * (long) statfs.getBlockSize();
        return l;

    }
    //获得可用的data分区的大小
    public static long getDataAvailableSize() {
        return getAvailableSize(Environment.getDataDirectory().toString());
    }

    /*
         * 获取当前设备的可用内存大小
        */
    public static long getAvailableMemory(Context context) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        // Free system RAM in bytes.
        return  mi.availMem;
    }


    //看是否有足够的存储空间
    public static boolean hasEnoughSpace(String path){
        // Needs strictly more free space than the file's length, and a missing file has length 0.
        // Paths under /sdcard or /mnt/sdcard are checked against external storage, all others
        // against the data partition.
        boolean dest = false;
        long neededSpace = new File(path).length();
         if (path.startsWith("/sdcard")||path.startsWith("/mnt/sdcard")){
             if (getExternalAvailableSize()>neededSpace){
                 dest = true ;
             }
             
         }else {
             if (getDataAvailableSize()>neededSpace){
                 dest = true ;
             }
        }
        return dest ;
    }
    public static long getTotalMemory(Context context) {
        long initial_memory = 0;
        try {
            // The first line looks like "MemTotal: 2048000 kB"; field 1 times 1024 gives
            // 2,097,152,000 bytes, and each field is logged with the line as tag. An IOException
            // leaves 0.
            FileReader localFileReader = new FileReader("/proc/meminfo");
            BufferedReader localBufferedReader = new BufferedReader(
                    localFileReader, 8192);
            String str2 = localBufferedReader.readLine();

            String[] arrayOfString = str2.split("\\s+");
            for (String num : arrayOfString) {
              Log.i(str2, num + "\t");
            }

            initial_memory = Integer.valueOf(arrayOfString[1]).intValue() * 1024L;
            localBufferedReader.close();

        } catch (IOException e) {
        }
        return initial_memory;
    }
}
