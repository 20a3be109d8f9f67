/*
 * Forwards the replay room's back event to the lambda that ReplayPlayCCFragment.newInstance stored
 * last.
 */
package com.dravotec.huixue.lesson.playback.pad

import com.dravotec.cloundclass.replay.view.ReplayRoomLayout

internal object BackPressListener : ReplayRoomLayout.ReplayRoomStatusListener {
    override fun onBack() {
        ReplayPlayCCFragment.backPress()
    }
}
