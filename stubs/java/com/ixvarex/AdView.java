package com.ixvarex;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the QuMi banner view; it shows no ad and keeps the context the SDK's dialogs use.
 */
public class AdView extends View {
    static Context context;

    public AdView(Context context) {
        super(context);
        AdView.context = context;
    }
}
