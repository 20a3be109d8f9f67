// Stand-in for GSYVideoPlayer's PlayerFactory: which engine class plays the next video.
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {
    private static Class<? extends IPlayerManager> playManager;

    public static void setPlayManager(Class<? extends IPlayerManager> manager) {
        playManager = manager;
    }

    public static IPlayerManager getPlayManager() {
        // Throws when no engine was set; GSYVideoPlayer instead falls back to a default engine.
        if (playManager == null) {
            throw new IllegalStateException("PlayerFactory.setPlayManager was not called");
        }
        try {
            return playManager.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
