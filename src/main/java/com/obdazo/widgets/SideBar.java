/*
 * Vertical index strip that draws '#' and A to Z in equal slots. As the finger moves over it, it
 * shows the touched letter in an optional overlay and jumps the attached ListView to that letter's
 * section. setListView must be called, with the list's SectionIndexer adapter already set, before
 * any touch.
 */
package com.obdazo.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

/**
 * Description: 带侧边列表组件
 */
public class SideBar extends View {

    /**
     * Twenty-seven slots; index 0, '#', jumps to the top of the list instead of asking the
     * indexer.
     */
    private char[] LETTERS = new char[]{'#',
            'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J',
            'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S',
            'T', 'U', 'V', 'W', 'X', 'Y', 'Z'};

    private ListView listView;
    private int letterHeight;
    private SectionIndexer indexer = null;
    private TextView overlayView;
    private Paint paint = new Paint();

    public SideBar(Context context) {
        super(context);
        init();
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Semi-transparent white, so the list behind shows through.
        setBackgroundColor(0x44FFFFFF);
    }

    /**
     * Maps a touch Y to the letter drawn there. For example, with height 560 each slot is 560/27=20,
     * as onDraw spaces them, so y=45 gives index 2 ('B'). Y is clamped to the view and the index to 0..26,
     * so drags past either end stay on the first or last letter.
     */
    private void scrollToLetter(float y) {
        int height = getHeight();
        float letterHeight = height / LETTERS.length;
        int size = LETTERS.length - 1;
        if (y < 0) {
            y = 0;
        } else if (y > height) {
            y = height;
        }
        int index = (int) (y / letterHeight);
        if (index < 0) {
            index = 0;
        } else if (index > size) {
            index = size;
        }
        char letter = LETTERS[index];
        if (overlayView != null) {
            overlayView.setText(String.valueOf(letter));
        }
        if (index == 0) {
            listView.setSelection(0);
        } else {
            // The char is passed as its int value as the section number; 'B', for example, is
            // passed as 66.
            int position = indexer.getPositionForSection(letter);
            // A negative position, a letter with no entry, leaves the list where it is.
            if (position >= 0) {
                listView.setSelection(position);
            }
        }
    }

    /**
     * onDraw recomputes letterHeight from the view height on every draw, replacing any value set
     * here.
     */
    public final void setLetterHeight(final int letterHeight) {
        this.letterHeight = letterHeight;
    }

    /**
     * The adapter is cast once, here: a list whose adapter is replaced later keeps the old
     * indexer, and an adapter that is not a SectionIndexer fails this cast.
     */
    public void setListView(ListView list) {
        this.listView = list;
        indexer = (SectionIndexer) list.getAdapter();
    }

    public void setOverlayView(TextView view) {
        this.overlayView = view;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The baseline of letter i sits at (i+1)*letterHeight; with a height of 540 each slot is
        // 20, so 'A' is drawn at y=40.
        letterHeight = getHeight() / LETTERS.length;
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        // Text size is a fixed 22 pixels, whatever the slot height.
        paint.setTextSize(22);
        paint.setTextAlign(Paint.Align.CENTER);
        float x = getMeasuredWidth() / 2;
        for (int i = 0; i < LETTERS.length; i++) {
            canvas.drawText(String.valueOf(LETTERS[i]), x, letterHeight + i * letterHeight, paint);
        }
        super.onDraw(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getAction();
        final float y = event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                setPressed(true);
                if (overlayView != null) {
                    overlayView.setVisibility(View.VISIBLE);
                }
                scrollToLetter(y);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                setPressed(false);
                if (overlayView != null) {
                    overlayView.setVisibility(View.GONE);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                scrollToLetter(y);
                break;
        }
        return true;
    }

}
