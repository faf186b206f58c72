package com.lt.netgame.video;

/**
 * Told once when a video ends or is skipped.
 */
public interface VPCallback {
    /**
     * Gets the player that ended, whether it played out or was skipped.
     */
    void videoEnd(VideoPlayer player);
}
