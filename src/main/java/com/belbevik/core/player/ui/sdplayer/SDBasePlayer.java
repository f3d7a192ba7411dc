/*
 * A FrameLayout that plays the url in a SurfaceView, using a new MediaPlayer each time play()
 * runs, from a tap on the view or from a caller. play() releases any earlier player and then
 * prepares the new one asynchronously. The state field is LOADING once prepareAsync starts,
 * PLAYING once prepared and started, and END after completion, reset or release. The surface
 * callbacks attach and detach the display as the surface comes and goes. The mute flag outlives
 * each player and is applied to every new one.
 */
package com.belbevik.core.player.ui.sdplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.belbevik.core.player.SuperPlayerDef;

import java.io.IOException;

/**
 * A small video player on Android's own MediaPlayer: a tap plays its video in place.
 */
public class SDBasePlayer extends FrameLayout implements SurfaceHolder.Callback {
    private final SurfaceView surface;
    private MediaPlayer player;
    private String url;
    private boolean mute;
    /**
     * Starts at END, so a view that never played reads as idle to callers that skip END players.
     */
    private SuperPlayerDef.PlayerState state = SuperPlayerDef.PlayerState.END;

    public SDBasePlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        surface = new SurfaceView(context);
        surface.getHolder().addCallback(this);
        addView(surface);
        setOnClickListener(v -> play());
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void play() {
        // Releasing first keeps at most one MediaPlayer per view, so a second tap restarts the
        // video from the beginning.
        release();
        player = new MediaPlayer();
        try {
            player.setDataSource(url);
        } catch (IOException | RuntimeException e) {
            // A null or unreadable url throws here; the half-built player is released and the
            // state stays END.
            release();
            return;
        }
        // A mute set before play() has no player to act on, so it is applied here to the new one.
        setMute(mute);
        // If the surface is not ready yet, surfaceCreated attaches the display later.
        if (surface.getHolder().getSurface() != null && surface.getHolder().getSurface().isValid()) {
            player.setDisplay(surface.getHolder());
        }
        player.setOnPreparedListener(mp -> {
            mp.start();
            state = SuperPlayerDef.PlayerState.PLAYING;
        });
        player.setOnCompletionListener(mp -> state = SuperPlayerDef.PlayerState.END);
        // Set before prepareAsync, so getPlayerState is already non-END while the video loads.
        state = SuperPlayerDef.PlayerState.LOADING;
        player.prepareAsync();
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        if (player != null) {
            player.setVolume(mute ? 0 : 1, mute ? 0 : 1);
        }
    }

    public SuperPlayerDef.PlayerState getPlayerState() {
        return state;
    }

    /**
     * Keeps the MediaPlayer object but returns it to idle; a later play() releases it and builds a
     * new one.
     */
    public void resetPlayer() {
        if (player != null) {
            player.reset();
        }
        state = SuperPlayerDef.PlayerState.END;
    }

    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
        state = SuperPlayerDef.PlayerState.END;
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        if (player != null) {
            player.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        if (player != null) {
            // Detaches the display so the player is not left drawing into a surface that no longer
            // exists.
            player.setDisplay(null);
        }
    }
}
