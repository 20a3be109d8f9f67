// Stand-in for GSYVideoPlayer's ICacheManager: the cache an engine may read a url from.
package com.shuyu.gsyvideoplayer.cache;

public interface ICacheManager {
    /** Whether [url] is fully in the cache, so the engine need not buffer it. */
    boolean hadCached(String url);

    void release();
}
