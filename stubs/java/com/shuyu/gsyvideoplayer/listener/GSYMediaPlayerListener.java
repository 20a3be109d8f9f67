// Stand-in for GSYVideoPlayer's GSYMediaPlayerListener: what the manager tells the video view that owns the player.
package com.shuyu.gsyvideoplayer.listener;

public interface GSYMediaPlayerListener {
    void onPrepared();

    /** The video played to its end. */
    void onAutoCompletion();

    /** The player was taken away (released, or given to another view). */
    void onCompletion();

    void onError(int what, int extra);
}
