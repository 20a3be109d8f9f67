// Stand-in for GSYVideoPlayer's IPlayerManager: the engine that plays one url for the manager.
package com.shuyu.gsyvideoplayer.player;

import android.content.Context;

import com.shuyu.gsyvideoplayer.cache.ICacheManager;

public interface IPlayerManager {

    /** The engine's answers; they arrive on the main thread. */
    interface Listener {
        void onPrepared();

        void onCompletion();

        void onError(int what, int extra);
    }

    void initVideoPlayer(Context context, String url, ICacheManager cacheManager, Listener listener);

    void start();

    void pause();

    void seekTo(long position);

    long getCurrentPosition();

    long getDuration();

    boolean isPlaying();

    void setSpeed(float speed);

    void release();
}
