/*
 * Relays player events to ReplayLocalActivity: natural end of the video closes it, and preparation
 * hides its loading dialog and seeks to startTime.
 */
package com.dravotec.huixue.lesson.playback.o2o

import app.playback.player.PlayerEventAdapter

class PlaybackCallback(private val video: LocalPlaybackVideo,
                       private val activity: ReplayLocalActivity) : PlayerEventAdapter() {

    override fun onAutoComplete(url: String, vararg objects: Any?) {
        super.onAutoComplete(url, *objects)
        activity.finish()
    }


    override fun onPrepared(url: String, vararg objects: Any?) {
        super.onPrepared(url, *objects)
        activity.loadingDialog?.dismiss()
        // Zero means play from the beginning, so no seek is made.
        if (activity.startTime != 0L) {
            video.gsyVideoManager.seekTo(activity.startTime)
        }
    }
}
