// Stand-in for GSYVideoPlayer's GSYVideoViewBridge: the manager as a video view sees it.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

public interface GSYVideoViewBridge {
    GSYMediaPlayerListener listener();

    void setListener(GSYMediaPlayerListener listener);

    void prepare(Context context, String url, boolean cacheWithPlay);

    void start();

    void pause();

    void seekTo(long position);

    long getCurrentPosition();

    long getDuration();

    boolean isPlaying();

    void setSpeed(float speed);

    void releaseMediaPlayer();
}
