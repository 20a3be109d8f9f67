// Stand-in for the CC LiveModule's replay core handler, under the name and fields the app's
// ReplayRoomLayout uses: it holds the room's player and passes the player's answers to the room.
package lib.replay.module.core;

import com.bokecc.sdk.mobile.live.replay.DWReplayPlayer;

public class ReplayHandler {
    /** Made by the room's video view. */
    public static ReplayHandler instance;

    public DWReplayPlayer player;
    public ReplayRoomListener roomListener;

    public void start() {
        if (player != null) player.start();
    }

    public void pause() {
        if (player != null) player.pause();
    }

    /** The video may float over the documents in its own window. */
    public boolean supportsFloatingVideo() {
        return true;
    }

    public void onPrepared(DWReplayPlayer player) {
        if (roomListener == null) return;
        roomListener.onDuration(player.getDuration());
        roomListener.onPrepared();
        roomListener.onPlaySuccess();
        roomListener.onPlayStart();
    }

    public void onBufferingUpdate(int percent) {
        if (roomListener != null) roomListener.onBufferUpdate(percent);
    }

    public void onCompletion() {
        if (roomListener != null) roomListener.onPlayComplete();
    }

    public void onError(int what) {
        if (roomListener != null) roomListener.onPlayError(what);
    }
}
