/*
 * Treats Enter in the URL input as a submit: on key-down it toggles the URL input in the activity
 * and hides the soft keyboard.
 */
package com.obdazo.airplayer;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class MainEnterKeyListener implements View.OnKeyListener {
    final MainActivity activity;

    MainEnterKeyListener(MainActivity activity) {this.activity = activity;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean handled = false;
        // Only ACTION_DOWN is handled, so one press toggles once; the matching key-up returns
        // false and passes on to the view.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
            this.activity.toggleUrlInput();
            InputMethodManager manager = (InputMethodManager) v.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);

            if (manager.isActive()) {
                manager.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
            }
            handled = true;
        }
        return handled;
    }
}
