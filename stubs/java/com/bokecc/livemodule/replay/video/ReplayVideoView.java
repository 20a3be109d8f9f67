// Stand-in for the CC LiveModule's ReplayVideoView (as the app customised it): the video area of a
// replay room. It owns the room's DWReplayPlayer, hands it to the replay core (ReplayHandler), shows
// loading while the recording opens and passes the player's answers on.
package com.bokecc.livemodule.replay.video;

import android.content.Context;
import android.widget.FrameLayout;

import com.bokecc.sdk.mobile.live.replay.DWLiveReplay;
import com.bokecc.sdk.mobile.live.replay.DWReplayPlayer;

import lib.replay.module.core.ReplayHandler;

public class ReplayVideoView extends FrameLayout {

    public interface OnProgressListener {
        void onProgress(boolean loading);
    }

    private final DWReplayPlayer player = new DWReplayPlayer();
    private OnProgressListener progressListener;

    public ReplayVideoView(Context context) {
        super(context);
        if (ReplayHandler.instance == null) {
            ReplayHandler.instance = new ReplayHandler();
        }
        ReplayHandler.instance.player = player;
        player.setListener(new DWReplayPlayer.Listener() {
            @Override
            public void onPrepared() {
                setLoading(false);
                ReplayHandler.instance.onPrepared(player);
            }

            @Override
            public void onBufferingUpdate(int percent) {
                ReplayHandler.instance.onBufferingUpdate(percent);
            }

            @Override
            public void onCompletion() {
                ReplayHandler.instance.onCompletion();
            }

            @Override
            public void onError(int what) {
                setLoading(false);
                ReplayHandler.instance.onError(what);
            }
        });
        start();
    }

    public void setOnProgressListener(OnProgressListener listener) {
        progressListener = listener;
    }

    /** Opens the logged-in recording and plays it. */
    public void start() {
        setLoading(true);
        ReplayHandler.instance.player = player;
        DWLiveReplay.getInstance().start(player);
    }

    /** Stops the recording; the room is over. */
    public void destroy() {
        player.release();
        if (ReplayHandler.instance != null && ReplayHandler.instance.player == player) {
            ReplayHandler.instance.player = null;
        }
    }

    private void setLoading(boolean loading) {
        if (progressListener != null) progressListener.onProgress(loading);
    }
}
