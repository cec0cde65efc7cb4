/*
 * Image view that cycles through eight frame images from the app's assets, fetched through
 * BitmapCache. showNextFrame shows one frame and queues message 0 again after 200 ms. startFrames
 * queues that message at once, and stopFrames drops any pending one on the handler built around
 * this view.
 */
package com.obdazo.widgets;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ImageView;
import com.app.util.BitmapCache;

public class LoadingView extends ImageView {
    private String frameNames[] = {
            "p0.png", "p1.png", "p2.png", "p3.png", "p4.png", "p5.png", "p6.png", "p7.png"
    };
    private int frameIndex;
    private Handler frameHandler;

    public LoadingView(Context context) {
        super(context);
        frameHandler = new LoadingHandler(this);
    }

    public LoadingView(Context context, AttributeSet attr) {
        super(context, attr);
        frameHandler = new LoadingHandler(this);
    }

    public LoadingView(Context context, AttributeSet attr, int style) {
        super(context, attr, style);
        frameHandler = new LoadingHandler(this);
    }

    private void showFirstFrame() {
        setImageBitmap(BitmapCache.getAssetBitmap(getContext(), frameNames[0]));
    }

    final void showNextFrame() {
        // frameIndex post-increments and is wrapped by the frame count, so a frameIndex of 9 shows
        // the second frame.
        setImageBitmap(BitmapCache.getAssetBitmap(getContext(), frameNames[(frameIndex++) % frameNames.length]));
        frameHandler.sendEmptyMessageDelayed(0, 200);
    }

    public void startFrames() {
        frameHandler.sendEmptyMessage(0);
    }

    public void stopFrames() {
        frameHandler.removeMessages(0);
    }

}
