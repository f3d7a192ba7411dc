package com.belbevik.core.util;

import android.graphics.Rect;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.belbevik.core.R;
import com.belbevik.core.player.SuperPlayerDef;
import com.belbevik.core.player.ui.sdplayer.SDBasePlayer;

/**
 * Players inside lists.
 */
public class PlayerUT {

    /**
     * Once the list stops scrolling, a player that is no longer wholly on screen stops, so that no
     * video plays out of sight while the page is in front.
     */
    public static void smoothScrollForRecycle(RecyclerView recyclerView, Fragment fragment) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                // Only once scrolling has fully stopped and the page is resumed; players of a
                // paused page are left alone.
                if (newState != RecyclerView.SCROLL_STATE_IDLE || !fragment.isResumed()) {
                    return;
                }
                for (int i = 0; i < view.getChildCount(); i++) {
                    // Rows without an sd_player view give null and are skipped.
                    SDBasePlayer player = view.getChildAt(i).findViewById(R.id.sd_player);
                    Rect shown = new Rect();
                    // Players already at END are not reset again.
                    if (player != null && player.getPlayerState() != SuperPlayerDef.PlayerState.END
                            && !(player.getLocalVisibleRect(shown) && shown.height() == player.getHeight())) {
                        player.resetPlayer();
                    }
                }
            }
        });
    }
}
