/*
 * Turns its launching intent into an ACTION_SEND intent with a JPEG file attached, shows the
 * chooser titled with "title", then closes itself.
 */
package com.obdazo.airplayer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;

/**
 * Shares the extras "title" and "content" with the picture at "img" through the system chooser.
 */
public class ShareActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("image/jpeg");
        send.putExtra(Intent.EXTRA_SUBJECT, in.getStringExtra("title"));
        send.putExtra(Intent.EXTRA_TEXT, in.getStringExtra("content"));
        // new File throws NullPointerException when the "img" extra is missing.
        send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(in.getStringExtra("img"))));
        startActivity(Intent.createChooser(send, in.getStringExtra("title")));
        // Finishing right away leaves only the chooser on screen.
        finish();
    }
}
