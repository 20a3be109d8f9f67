// Shared by the player stand-ins (GSYVideoPlayer's exo2 engine, the CC SDK's DWReplayPlayer): no
// decoding; a recording is a clock on the main thread's time that runs at the set speed and tells
// its owner when it reaches the end. The position may be read from any thread.
package stubs.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public abstract class ClockPlayer {
    protected final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completion = this::complete;
    private final long duration;
    private boolean prepared, playing;
    private long position, startedAt;
    private float speed = 1f;

    protected ClockPlayer(long duration) {
        this.duration = duration;
    }

    /** The recording is open, at [startAt] ms. */
    protected synchronized void opened(long startAt) {
        prepared = true;
        position = Math.max(0, Math.min(startAt, duration));
    }

    /** The recording has played to its end. */
    protected abstract void onCompletion();

    public synchronized void start() {
        if (!prepared || playing) return;
        if (position >= duration) position = 0;
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        schedule();
    }

    public synchronized void pause() {
        if (!playing) return;
        position = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(completion);
    }

    public synchronized void seekTo(long to) {
        position = Math.max(0, Math.min(to, duration));
        startedAt = SystemClock.uptimeMillis();
        if (playing) schedule();
    }

    public synchronized long getCurrentPosition() {
        if (!playing) return position;
        return Math.min(position + (long) ((SystemClock.uptimeMillis() - startedAt) * speed), duration);
    }

    public synchronized long getDuration() {
        return prepared ? duration : 0;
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
        handler.postDelayed(completion, (long) Math.ceil((duration - position) / speed));
    }

    private void complete() {
        synchronized (this) {
            position = duration;
            playing = false;
        }
        onCompletion();
    }
}
