/*
 * Starts the splash activity under Robolectric, follows it to the first screen it opens, and
 * prints every non-empty visible text there. Each shown ViewGroup is walked depth first, so texts
 * print in layout order.
 */
package com.obdazo.airplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import stub.VideoApiServer;

/**
 * The start command (see README): launches LoadingActivity under Robolectric with the API
 * stand-in serving, and prints the screen it reaches with its visible texts.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("Video API stand-in at " + VideoApiServer.start());
        Activity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // This runs main-looper work scheduled within the next three seconds, so a delayed start
        // from the splash gets recorded. If nothing was started, next is null and the following
        // step throws NullPointerException.
        shadowOf(Looper.getMainLooper()).idleFor(3, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The recorded intent is passed along, so the reached screen sees its extras.
        Activity reached = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        System.out.println("Reached " + reached.getClass().getSimpleName() + ", showing:");
        printTexts(reached.getWindow().getDecorView());
    }

    private static void printTexts(View view) {
        // A view that is not shown hides its whole subtree, so the walk stops here.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
