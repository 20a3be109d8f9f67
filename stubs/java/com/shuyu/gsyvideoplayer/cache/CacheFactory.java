// Stand-in for GSYVideoPlayer's CacheFactory: which cache class the next video uses.
package com.shuyu.gsyvideoplayer.cache;

public class CacheFactory {
    private static Class<? extends ICacheManager> cacheManager;

    public static void setCacheManager(Class<? extends ICacheManager> manager) {
        cacheManager = manager;
    }

    /** A new cache of the class set, or null when none was set. */
    public static ICacheManager getCacheManager() {
        if (cacheManager == null) {
            return null;
        }
        try {
            return cacheManager.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
