// Stand-in for the CC live SDK's DWLiveReplay: logs a viewer in to a room's recording and plays it on
// a DWReplayPlayer. No CC server is reached: a login with a room, a recording and a user succeeds.
package com.bokecc.sdk.mobile.live.replay;

import android.os.Handler;
import android.os.Looper;

import com.bokecc.sdk.mobile.live.Exception.DWLiveException;
import com.bokecc.sdk.mobile.live.pojo.RoomInfo;
import com.bokecc.sdk.mobile.live.pojo.TemplateInfo;
import com.bokecc.sdk.mobile.live.replay.pojo.ReplayLoginInfo;

public class DWLiveReplay {
    private static DWLiveReplay instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private DWLiveReplayLoginListener loginListener;
    private ReplayLoginInfo loginInfo;
    private RoomInfo roomInfo;
    private DWReplayPlayer player;

    public static synchronized DWLiveReplay getInstance() {
        if (instance == null) {
            instance = new DWLiveReplay();
        }
        return instance;
    }

    public void setLoginParams(DWLiveReplayLoginListener listener, ReplayLoginInfo info) {
        loginListener = listener;
        loginInfo = info;
    }

    /** Answers, after the call returns, the listener set by then, if any. */
    public void startLogin() {
        ReplayLoginInfo info = loginInfo;
        roomInfo = null;
        handler.post(() -> {
            DWLiveReplayLoginListener listener = loginListener;
            if (listener == null) return;
            if (info == null || info.getRoomId().isEmpty() || info.getRecordId().isEmpty() || info.getUserId().isEmpty()) {
                listener.onException(new DWLiveException("replay login needs a user, a room and a recording"));
            } else {
                roomInfo = new RoomInfo(info.getRoomId());
                listener.onLogin(new TemplateInfo());
            }
        });
    }

    /** The room logged in to, or null. */
    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    /** Plays the logged-in recording on [player] from the start; without a login the player fails. */
    public void start(DWReplayPlayer player) {
        this.player = player;
        if (roomInfo == null) {
            player.fail(-1);
        } else {
            player.prepare(0);
        }
    }

    /** Opens the recording again and plays it from [time] ms. */
    public void retryReplay(long time, boolean force) {
        if (player != null && roomInfo != null) {
            player.prepare(time);
        }
    }

    public void setSpeed(float speed) {
        if (player != null) player.setSpeed(speed);
    }

    /** Stops playing and leaves the room. */
    public void onDestroy() {
        if (player != null) player.release();
        player = null;
        roomInfo = null;
    }
}
