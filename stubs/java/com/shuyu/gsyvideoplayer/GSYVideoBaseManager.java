// Stand-in for GSYVideoPlayer's GSYVideoBaseManager: one engine at a time, driven for the view that owns it.
package com.shuyu.gsyvideoplayer;

import android.content.Context;

import com.shuyu.gsyvideoplayer.cache.CacheFactory;
import com.shuyu.gsyvideoplayer.cache.ICacheManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

/**
 * Keeps one engine for the listening view. GSYVideoPlayer's prepare also takes headers, looping,
 * speed and a cache path, and queues the work as a handler message. This stub's prepare takes only
 * a url and a cache flag, and swaps engines at once on the caller's thread.
 */
public abstract class GSYVideoBaseManager implements GSYVideoViewBridge, IPlayerManager.Listener {
    protected IPlayerManager playerManager;
    protected ICacheManager cacheManager;
    protected GSYMediaPlayerListener listener;
    protected float speed = 1f;

    @Override
    public GSYMediaPlayerListener listener() {
        return listener;
    }

    @Override
    public void setListener(GSYMediaPlayerListener listener) {
        this.listener = listener;
    }

    @Override
    public void prepare(Context context, String url, boolean cacheWithPlay) {
        releaseMediaPlayer();
        playerManager = PlayerFactory.getPlayManager();
        cacheManager = cacheWithPlay ? CacheFactory.getCacheManager() : null;
        playerManager.setSpeed(speed);
        playerManager.initVideoPlayer(context, url, cacheManager, this);
    }

    @Override
    public void start() {
        if (playerManager != null) playerManager.start();
    }

    @Override
    public void pause() {
        if (playerManager != null) playerManager.pause();
    }

    @Override
    public void seekTo(long position) {
        if (playerManager != null) playerManager.seekTo(position);
    }

    @Override
    public long getCurrentPosition() {
        return playerManager == null ? 0 : playerManager.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return playerManager == null ? 0 : playerManager.getDuration();
    }

    @Override
    public boolean isPlaying() {
        return playerManager != null && playerManager.isPlaying();
    }

    @Override
    public void setSpeed(float speed) {
        this.speed = speed;
        if (playerManager != null) playerManager.setSpeed(speed);
    }

    @Override
    public void releaseMediaPlayer() {
        if (playerManager != null) playerManager.release();
        if (cacheManager != null) cacheManager.release();
        playerManager = null;
        cacheManager = null;
    }

    @Override
    public void onPrepared() {
        if (listener != null) listener.onPrepared();
    }

    @Override
    public void onCompletion() {
        if (listener != null) listener.onAutoCompletion();
    }

    @Override
    public void onError(int what, int extra) {
        if (listener != null) listener.onError(what, extra);
    }
}
