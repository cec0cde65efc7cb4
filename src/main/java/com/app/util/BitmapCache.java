package com.app.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/**
 * Decoded bitmaps kept by resource id or asset name, so list rows and animation frames decode once.
 */
public class BitmapCache {
    /**
     * Keys are Integer resource ids or String asset names; a boxed Integer never equals a String,
     * so the two kinds never collide.
     */
    private static final HashMap<Object, Bitmap> cache = new HashMap<Object, Bitmap>();

    public static Bitmap getResourceBitmap(Context context, int resId) {
        Bitmap bitmap = cache.get(resId);
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
            // A null decode result is stored as well; the null check then decodes again on the
            // next call.
            cache.put(resId, bitmap);
        }
        return bitmap;
    }

    /**
     * Returns null when the asset cannot be read.
     */
    public static Bitmap getAssetBitmap(Context context, String name) {
        Bitmap bitmap = cache.get(name);
        if (bitmap == null) {
            try {
                InputStream in = context.getAssets().open(name);
                bitmap = BitmapFactory.decodeStream(in);
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
                // A failed read is not cached, so the next call tries the asset again.
                return null;
            }
            cache.put(name, bitmap);
        }
        return bitmap;
    }
}
