// Stand-in for the CC live SDK's DWReplayPlayer: no decoding; the recording is a clock that runs at
// the set speed. Its answers arrive on the main thread; the position may be read from any thread.
package com.bokecc.sdk.mobile.live.replay;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class DWReplayPlayer {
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

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completion = this::complete;
    private Listener listener;
    private boolean prepared, playing;
    private long position, startedAt;
    private float speed = 1f;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Opens the recording and, once open, plays it from [startAt] ms. */
    synchronized void prepare(long startAt) {
        release();
        handler.postDelayed(() -> {
            synchronized (this) {
                prepared = true;
                position = Math.max(0, Math.min(startAt, DURATION_MS));
            }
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

    public synchronized void start() {
        if (!prepared || playing) return;
        if (position >= DURATION_MS) position = 0;
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        schedule();
    }

    public void resume() {
        start();
    }

    public synchronized void pause() {
        if (!playing) return;
        position = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(completion);
    }

    public synchronized void seekTo(long to) {
        position = Math.max(0, Math.min(to, DURATION_MS));
        startedAt = SystemClock.uptimeMillis();
        if (playing) schedule();
    }

    public synchronized long getCurrentPosition() {
        if (!playing) return position;
        return Math.min(position + (long) ((SystemClock.uptimeMillis() - startedAt) * speed), DURATION_MS);
    }

    public synchronized long getDuration() {
        return prepared ? DURATION_MS : 0;
    }

    public synchronized boolean isPlaying() {
        return playing;
    }

    public synchronized float getSpeed() {
        return speed;
    }

    public synchronized void setSpeed(float speed) {
        position = getCurrentPosition();
        startedAt = SystemClock.uptimeMillis();
        this.speed = speed;
        if (playing) schedule();
    }

    public synchronized void release() {
        handler.removeCallbacksAndMessages(null);
        prepared = false;
        playing = false;
    }

    private void schedule() {
        handler.removeCallbacks(completion);
        handler.postDelayed(completion, (long) Math.ceil((DURATION_MS - position) / speed));
    }

    private void complete() {
        synchronized (this) {
            position = DURATION_MS;
            playing = false;
        }
        if (listener != null) listener.onCompletion();
    }
}
