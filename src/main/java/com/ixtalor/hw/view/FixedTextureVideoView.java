/*
 * Plays one video onto the TextureView's surface through a MediaPlayer. setVideoPath and
 * onSurfaceTextureAvailable both call openVideo, which waits until both the URI and the surface
 * exist, so they may come in either order. openVideo replaces any earlier player and prepares
 * asynchronously. Player errors and opening failures are both reported through the completion
 * listener. The player is released when the surface is destroyed or the view is detached.
 */
package com.ixtalor.hw.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;

import com.ixtalor.hw.utils.zhengli.LogUtils;

/**
 * Video view on a TextureView whose size can be fixed by the caller (setFixedSize). Like VideoView,
 * the player opens once both the path and the surface are there; a failing video counts as
 * completed, so the completion listener still runs.
 */
public class FixedTextureVideoView extends TextureView implements TextureView.SurfaceTextureListener {
    private static final String TAG = "FixedTextureVideoView";
    private MediaPlayer mediaPlayer;
    private Surface surface;
    private Uri uri;
    /**
     * Both must be positive for the fixed size to apply; otherwise onMeasure falls back to normal
     * TextureView measuring.
     */
    private int fixedWidth;
    private int fixedHeight;
    private MediaPlayer.OnPreparedListener onPreparedListener;
    private MediaPlayer.OnCompletionListener onCompletionListener;

    public FixedTextureVideoView(Context context) {
        this(context, null);
    }

    public FixedTextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setFixedSize(int width, int height) {
        fixedWidth = width;
        fixedHeight = height;
        // requestLayout makes onMeasure run again with the new size.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (fixedWidth > 0 && fixedHeight > 0) {
            // The parent's measure specs are ignored here: setFixedSize(640, 360) gives a 640x360
            // view even inside a smaller parent.
            setMeasuredDimension(fixedWidth, fixedHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setVideoPath(String path) {
        // The video opens now only if the surface already exists; otherwise it opens in
        // onSurfaceTextureAvailable.
        uri = Uri.parse(path);
        openVideo();
    }

    public void start() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    private void openVideo() {
        if (uri == null || surface == null) {
            return;
        }
        // Releases any player from an earlier path or surface, so only one MediaPlayer draws to
        // the surface.
        release();
        mediaPlayer = new MediaPlayer();
        // The wrappers read the listener fields only when an event fires, so listeners set after
        // openVideo are still called.
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(mp);
                }
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion(mp);
                }
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Logs the player's what and extra codes, then hands the failure to the completion
                // listener as if playback had ended.
                LogUtils.e(TAG, "视频播放失败：" + what + "," + extra);
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion(mp);
                }
                // Returning true marks the error as handled, so MediaPlayer does not also fire its
                // own completion callback for it.
                return true;
            }
        });
        try {
            mediaPlayer.setDataSource(getContext(), uri);
            mediaPlayer.setSurface(surface);
            // prepareAsync returns at once, and the prepared listener fires when the player is
            // ready.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            LogUtils.e(TAG, "视频打开失败：" + e);
            release();
            if (onCompletionListener != null) {
                // Opening failed before any usable player existed, so the completion listener gets
                // null instead of a MediaPlayer.
                onCompletionListener.onCompletion(null);
            }
        }
    }

    private void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        // A new Surface wraps the texture each time it becomes available, and the video is
        // reopened onto it if a path is already set.
        surface = new Surface(texture);
        openVideo();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        release();
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Returning true lets TextureView release the SurfaceTexture now that neither the player
        // nor the Surface uses it.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching releases only the player; the Surface is released in
        // onSurfaceTextureDestroyed.
        release();
    }
}
