package com.tencent.exmobwin.banner;

import android.content.Context;
import android.os.Handler;
import android.view.View;

/**
 * Stand-in for the Tencent MobWIN banner view. There are no ads: once a listener is set it is
 * told, on the next turn of the main loop, that none came.
 */
public class TAdView extends View {
    public static final int ERROR_NO_AD = 1;

    public TAdView(Context context) {
        super(context);
    }

    public void setAdListener(final AdListener listener) {
        new Handler().post(new Runnable() {
            public void run() {
                listener.onReceiveFailed(ERROR_NO_AD);
            }
        });
    }
}
