/*
 * Passes each call on to the platform android.media.MediaPlayer, and wraps each listener so that
 * it receives this object instead of the platform player, so it can play only what the platform
 * player can decode, unlike Vitamio, which brings its own decoder.
 */
package io.vov.vitamio;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Stand-in for the Vitamio player library (no registry serves it). It hands its work on to
 * android.media.MediaPlayer and grabs frames through MediaMetadataRetriever; only the members the
 * app calls are here.
 */
public class MediaPlayer {
    public static final int VIDEOQUALITY_LOW = -16;
    public static final int VIDEOQUALITY_MEDIUM = 0;
    public static final int VIDEOQUALITY_HIGH = 16;
    public static final int MEDIA_INFO_BUFFERING_START = android.media.MediaPlayer.MEDIA_INFO_BUFFERING_START;
    public static final int MEDIA_INFO_BUFFERING_END = android.media.MediaPlayer.MEDIA_INFO_BUFFERING_END;

    public interface OnPreparedListener {
        void onPrepared(MediaPlayer mp);
    }

    public interface OnCompletionListener {
        void onCompletion(MediaPlayer mp);
    }

    public interface OnErrorListener {
        boolean onError(MediaPlayer mp, int what, int extra);
    }

    public interface OnInfoListener {
        boolean onInfo(MediaPlayer mp, int what, int extra);
    }

    public interface OnBufferingUpdateListener {
        void onBufferingUpdate(MediaPlayer mp, int percent);
    }

    public interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(MediaPlayer mp, int width, int height);
    }

    private final android.media.MediaPlayer player = new android.media.MediaPlayer();
    private final Context context;
    private Uri uri;

    public MediaPlayer(Context context) {
        this.context = context;
    }

    /**
     * The platform decoder has one quality, so the choice has no effect.
     */
    public void setVideoQuality(int quality) {
    }

    public void setOnPreparedListener(final OnPreparedListener l) {
        player.setOnPreparedListener(new android.media.MediaPlayer.OnPreparedListener() {
            public void onPrepared(android.media.MediaPlayer mp) {
                l.onPrepared(MediaPlayer.this);
            }
        });
    }

    public void setOnCompletionListener(final OnCompletionListener l) {
        player.setOnCompletionListener(new android.media.MediaPlayer.OnCompletionListener() {
            public void onCompletion(android.media.MediaPlayer mp) {
                l.onCompletion(MediaPlayer.this);
            }
        });
    }

    public void setOnErrorListener(final OnErrorListener l) {
        player.setOnErrorListener(new android.media.MediaPlayer.OnErrorListener() {
            public boolean onError(android.media.MediaPlayer mp, int what, int extra) {
                return l.onError(MediaPlayer.this, what, extra);
            }
        });
    }

    public void setOnInfoListener(final OnInfoListener l) {
        player.setOnInfoListener(new android.media.MediaPlayer.OnInfoListener() {
            public boolean onInfo(android.media.MediaPlayer mp, int what, int extra) {
                return l.onInfo(MediaPlayer.this, what, extra);
            }
        });
    }

    public void setOnBufferingUpdateListener(final OnBufferingUpdateListener l) {
        player.setOnBufferingUpdateListener(new android.media.MediaPlayer.OnBufferingUpdateListener() {
            public void onBufferingUpdate(android.media.MediaPlayer mp, int percent) {
                l.onBufferingUpdate(MediaPlayer.this, percent);
            }
        });
    }

    public void setOnVideoSizeChangedListener(final OnVideoSizeChangedListener l) {
        player.setOnVideoSizeChangedListener(new android.media.MediaPlayer.OnVideoSizeChangedListener() {
            public void onVideoSizeChanged(android.media.MediaPlayer mp, int width, int height) {
                l.onVideoSizeChanged(MediaPlayer.this, width, height);
            }
        });
    }

    public void setDataSource(Context context, Uri uri) throws IOException {
        this.uri = uri;
        player.setDataSource(context, uri);
    }

    public void setDisplay(SurfaceHolder holder) {
        player.setDisplay(holder);
    }

    public void releaseDisplay() {
        player.setDisplay(null);
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        player.setScreenOnWhilePlaying(screenOn);
    }

    public void prepareAsync() {
        player.prepareAsync();
    }

    public void start() {
        player.start();
    }

    public void pause() {
        player.pause();
    }

    public void stop() {
        player.stop();
    }

    public void reset() {
        player.reset();
    }

    public void release() {
        player.release();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public void seekTo(long msec) {
        // The platform seek takes an int, so a position above Integer.MAX_VALUE milliseconds is
        // cut short by this cast, where Vitamio takes the long as it is.
        player.seekTo((int) msec);
    }

    public long getDuration() {
        return player.getDuration();
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public int getVideoWidth() {
        return player.getVideoWidth();
    }

    public int getVideoHeight() {
        return player.getVideoHeight();
    }

    /**
     * The frame at the playing position, or null when the source gives none.
     */
    public Bitmap getCurrentFrame() {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            // getFrameAtTime(long) takes microseconds, hence the times 1000, and returns the
            // nearest sync frame, so the picture can differ from the one on screen; the retriever
            // also opens the source afresh on each call.
            return retriever.getFrameAtTime(player.getCurrentPosition() * 1000L);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
            }
        }
    }
}
