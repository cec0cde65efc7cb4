package cn.domob.android.ads;

import android.content.Context;
import android.os.Handler;
import android.view.View;

/**
 * Stand-in for the Domob banner view. There are no ads: once a listener is set it is told, on the
 * next turn of the main loop, that none came.
 */
public class DomobAdView extends View {

    public DomobAdView(Context context) {
        super(context);
    }

    public void setAdListener(final DomobAdListener listener) {
        new Handler().post(new Runnable() {
            public void run() {
                listener.b(DomobAdView.this);
            }
        });
    }
}
