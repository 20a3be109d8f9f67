package com.dravotec.huixue.lesson.playback.pad

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.dravotec.cloundclass.replay.view.ReplayRoomLayout
import com.dravotec.huixue.library.base.mvp.BaseFragment

import com.dravotec.huixue.R
import app.view.ids.ViewIds

class ReplayPlayCCFragment : BaseFragment() {

    /**
     * The listener is a singleton, so back presses reach the callback stored in the companion, not
     * one owned by this instance.
     */
    private val roomStatusListener: ReplayRoomLayout.ReplayRoomStatusListener = BackPressListener

    companion object {

        /**
         * Shared by all instances: the last newInstance call wins, and a fragment recreated by the
         * system keeps whatever was stored last, or nothing once that host is destroyed.
         */
        internal var backPress: () -> Unit = {}

        fun newInstance(backPress: () -> Unit): ReplayPlayCCFragment {
            this.backPress = backPress
            return ReplayPlayCCFragment()
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.cc_replay_fragment, container, false)
    }

    fun full() {
        view?.findViewById<ReplayRoomLayout>(ViewIds.replay_room_layout)?.setSmallMode(false)
    }


    fun small() {
        view?.findViewById<ReplayRoomLayout>(ViewIds.replay_room_layout)?.setSmallMode(true)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // These view!! calls assume onCreateView returned the inflated layout.
        view!!.findViewById<ReplayRoomLayout>(ViewIds.replay_room_layout)!!.setReplayRoomStatusListener(roomStatusListener)
        // Starts in small mode; full and small switch it afterwards.
        view!!.findViewById<ReplayRoomLayout>(ViewIds.replay_room_layout)!!.setSmallMode(true)
    }

    override fun onDestroy() {
        super.onDestroy()
        view?.findViewById<ReplayRoomLayout>(ViewIds.replay_room_layout)?.destroy()
    }

    // The room ends with its view: by onDestroy the fragment's view is gone.
    override fun onDestroyView() {
        super.onDestroyView()
        view?.findViewById<ReplayRoomLayout>(ViewIds.replay_room_layout)?.destroy()
    }

    override fun onPause() {
        super.onPause()
        view?.findViewById<ReplayRoomLayout>(ViewIds.replay_room_layout)?.player?.pause()
    }

    override fun onResume() {
        super.onResume()
        // The layout refresh runs 200 ms later, while the player resumes at once below.
        view!!.findViewById<ReplayRoomLayout>(ViewIds.replay_room_layout)!!.postDelayed({
            // the view may already be gone when this runs
            view?.findViewById<ReplayRoomLayout>(ViewIds.replay_room_layout)?.refreshLayout()
        }, 200)
        view!!.findViewById<ReplayRoomLayout>(ViewIds.replay_room_layout)!!.player.resume()
    }
}
