// Stand-in for GSYVideoPlayer's exo2 cache: it keeps nothing, so no url is ever cached.
package tv.danmaku.ijk.media.exo2;

import com.shuyu.gsyvideoplayer.cache.ICacheManager;

public class ExoPlayerCacheManager implements ICacheManager {
    @Override
    public boolean hadCached(String url) {
        return false;
    }

    @Override
    public void release() {
    }
}
