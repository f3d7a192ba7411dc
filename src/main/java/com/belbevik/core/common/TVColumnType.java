package com.belbevik.core.common;

/**
 * Tells the shared tv/radio pages which of the two they show.
 */
public enum TVColumnType {
    /**
     * The tv and radio pages differ only by this value.
     */
    RADIO, TV
}
