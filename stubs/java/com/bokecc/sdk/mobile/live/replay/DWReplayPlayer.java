// Stand-in for the CC live SDK's DWReplayPlayer: no decoding; the recording is a clock (ClockPlayer)
// that runs at the set speed. Its answers arrive on the main thread; the position may be read from any thread.
package com.bokecc.sdk.mobile.live.replay;

import stubs.player.ClockPlayer;

public class DWReplayPlayer extends ClockPlayer {
    /** Every stand-in recording lasts this long. */
    public static final long DURATION_MS = 45 * 60 * 1000L;
    /** The time the stand-in takes to open a recording. */
    public static final long PREPARE_MS = 500L;

    public interface Listener {
        void onPrepared();

        void onBufferingUpdate(int percent);

        void onCompletion();

        void onError(int what);
    }

    private Listener listener;

    public DWReplayPlayer() {
        super(DURATION_MS);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Opens the recording and, once open, plays it from [startAt] ms. */
    synchronized void prepare(long startAt) {
        release();
        handler.postDelayed(() -> {
            opened(startAt);
            if (listener != null) {
                listener.onBufferingUpdate(100);
                listener.onPrepared();
            }
            start();
        }, PREPARE_MS);
    }

    void fail(int what) {
        handler.post(() -> {
            if (listener != null) listener.onError(what);
        });
    }

    public void resume() {
        start();
    }

    @Override
    protected void onCompletion() {
        if (listener != null) listener.onCompletion();
    }
}
