// Stand-in for GSYVideoPlayer's exo2 engine: no decoding; the "video" is a clock (ClockPlayer) that runs at the set speed.
package tv.danmaku.ijk.media.exo2;

import android.content.Context;
import android.net.Uri;

import com.shuyu.gsyvideoplayer.cache.ICacheManager;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;

import java.io.File;

import stubs.player.ClockPlayer;

public class Exo2PlayerManager extends ClockPlayer implements IPlayerManager {
    /** Every stand-in video lasts this long. */
    public static final long DURATION_MS = 5 * 60 * 1000L;
    /** The time the stand-in takes to "open" a network url. */
    public static final long PREPARE_MS = 300L;

    private Listener listener;

    public Exo2PlayerManager() {
        super(DURATION_MS);
    }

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
            opened(0);
            listener.onPrepared();
        }, network && !cached ? PREPARE_MS : 0);
    }

    @Override
    protected void onCompletion() {
        listener.onCompletion();
    }
}
