/*
 * Base VideoAllCallBack for the video player, made of twenty-one empty overrides. They cover
 * preparation, start and stop, resume, seek-bar clicks, fullscreen and small-widget changes, touch
 * seeks for volume, position and brightness, completion, play errors, thumbnail and blank-area
 * taps. The class is not abstract, so it can also be used directly as a listener that ignores
 * everything.
 */
package app.playback.player;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

// Player callback with no-op handlers for every event.
public class PlayerEventAdapter implements VideoAllCallBack {
    /**
     * Every handler ignores its url and varargs arguments. A subclass needs to override only
     * the events it reacts to, and any other event is dropped.
     */
    @Override
    public void onStartPrepared(String url, Object... objects) {

    }

    /**
     * Empty, so a subclass that needs to know when the source is prepared must override this one,
     * not just onStartPrepared.
     */
    @Override
    public void onPrepared(String url, Object... objects) {

    }

    @Override
    public void onClickStartIcon(String url, Object... objects) {

    }

    @Override
    public void onClickStartError(String url, Object... objects) {

    }

    @Override
    public void onClickStop(String url, Object... objects) {

    }

    /**
     * The fullscreen variant is a separate method. Overriding only onClickStop does not handle
     * this event.
     */
    @Override
    public void onClickStopFullscreen(String url, Object... objects) {

    }

    @Override
    public void onClickResume(String url, Object... objects) {

    }

    /**
     * Like the other paired events, the fullscreen resume must be overridden on its own.
     */
    @Override
    public void onClickResumeFullscreen(String url, Object... objects) {

    }

    @Override
    public void onClickSeekbar(String url, Object... objects) {

    }

    @Override
    public void onClickSeekbarFullscreen(String url, Object... objects) {

    }

    /**
     * Completion is dropped by default, so nothing advances or resets unless a subclass overrides
     * this.
     */
    @Override
    public void onAutoComplete(String url, Object... objects) {

    }

    @Override
    public void onEnterFullscreen(String url, Object... objects) {

    }

    @Override
    public void onQuitFullscreen(String url, Object... objects) {

    }

    @Override
    public void onQuitSmallWidget(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekVolume(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekPosition(String url, Object... objects) {

    }

    @Override
    public void onTouchScreenSeekLight(String url, Object... objects) {

    }

    /**
     * Play errors are silently ignored here; a subclass has to override this method to react to
     * them.
     */
    @Override
    public void onPlayError(String url, Object... objects) {

    }

    @Override
    public void onClickStartThumb(String url, Object... objects) {

    }

    @Override
    public void onClickBlank(String url, Object... objects) {

    }

    @Override
    public void onClickBlankFullscreen(String url, Object... objects) {

    }
}
