// Stand-in for GSYVideoPlayer's exo2 engine: no decoding; the "video" is a clock that runs at the set speed.
package tv.danmaku.ijk.media.exo2;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.shuyu.gsyvideoplayer.cache.ICacheManager;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;

import java.io.File;

public class Exo2PlayerManager implements IPlayerManager {
    /** Every stand-in video lasts this long. */
    public static final long DURATION_MS = 5 * 60 * 1000L;
    /** The time the stand-in takes to "open" a network url. */
    public static final long PREPARE_MS = 300L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable completion = this::complete;
    private Listener listener;
    private boolean prepared, playing;
    private long position, startedAt;
    private float speed = 1f;

    @Override
    public void initVideoPlayer(Context context, String url, ICacheManager cacheManager, Listener listener) {
        this.listener = listener;
        Uri uri = Uri.parse(url == null ? "" : url);
        String scheme = uri.getScheme();
        boolean network = "http".equals(scheme) || "https".equals(scheme) || "rtmp".equals(scheme);
        String path = "file".equals(scheme) ? uri.getPath() : url;
        if (!network && (path == null || !new File(path).isFile())) {
            // nothing to open: no such file, or no url at all
            handler.post(() -> listener.onError(-1, 0));
            return;
        }
        boolean cached = cacheManager != null && cacheManager.hadCached(url);
        handler.postDelayed(() -> {
            prepared = true;
            listener.onPrepared();
        }, network && !cached ? PREPARE_MS : 0);
    }

    @Override
    public void start() {
        if (!prepared || playing) return;
        if (position >= DURATION_MS) position = 0;
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        schedule();
    }

    @Override
    public void pause() {
        if (!playing) return;
        position = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(completion);
    }

    @Override
    public void seekTo(long to) {
        position = Math.max(0, Math.min(to, DURATION_MS));
        startedAt = SystemClock.uptimeMillis();
        if (playing) schedule();
    }

    @Override
    public long getCurrentPosition() {
        if (!playing) return position;
        long played = (long) ((SystemClock.uptimeMillis() - startedAt) * speed);
        return Math.min(position + played, DURATION_MS);
    }

    @Override
    public long getDuration() {
        return prepared ? DURATION_MS : 0;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    @Override
    public void setSpeed(float speed) {
        if (playing) {
            position = getCurrentPosition();
            startedAt = SystemClock.uptimeMillis();
        }
        this.speed = speed;
        if (playing) schedule();
    }

    @Override
    public void release() {
        handler.removeCallbacksAndMessages(null);
        playing = false;
        prepared = false;
    }

    private void schedule() {
        handler.removeCallbacks(completion);
        handler.postDelayed(completion, (long) Math.ceil((DURATION_MS - position) / speed));
    }

    private void complete() {
        position = DURATION_MS;
        playing = false;
        listener.onCompletion();
    }
}
