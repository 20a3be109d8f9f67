// Stand-in for the CC LiveModule's replay room listener, under the name the app's ReplayRoomLayout uses:
// what the replay core tells the room screen.
package lib.replay.module.core;

public interface ReplayRoomListener {
    void onPlayStart();

    void onBufferUpdate(int percent);

    void onDuration(long duration);

    void onPlaySuccess();

    void onPrepared();

    void onPlayError(int errorCode);

    void onPlayStop();

    void onPlayComplete();
}
