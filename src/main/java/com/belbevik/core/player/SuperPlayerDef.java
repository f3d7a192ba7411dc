package com.belbevik.core.player;

/**
 * Names shared by the app's players.
 */
public class SuperPlayerDef {

    public enum PlayerState {
        /**
         * END also covers a player that never started, was reset or was released.
         */
        LOADING, PLAYING, END
    }
}
