/*
 * Creates a MinePresenter for itself once the activity exists and asks it for the user's info. The
 * presenter answers through the MineView show methods. A new avatar comes through the system
 * content picker and onActivityResult, and a new grade comes through a dialog listing every Grade.
 * Both are handed to the presenter.
 */
package com.dravotec.huixue.pad.user.personal

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dravotec.huixue.R
import com.dravotec.huixue.library.base.mvp.BaseFragment
import com.dravotec.huixue.library.data.channel.api.entities.Grade
import com.dravotec.huixue.library.extensions.loadImage
import com.dravotec.huixue.library.extensions.onClick
import com.dravotec.huixue.library.utils.rxbus.RxBus
import com.dravotec.huixue.library.utils.rxbus.event.AvatarChangedEvent
import com.dravotec.huixue.library.utils.rxbus.event.GradeChangedEvent
import com.dravotec.huixue.mine.MinePresenter
import com.dravotec.huixue.mine.MinePresenterContract
import com.dravotec.huixue.mine.MineView
import kotlinx.android.synthetic.main.fragment_personal_info.*

/**
 * The user's profile: avatar, name and grade from the server. The avatar (picked from the
 * device's images) and the grade can be changed; each reload from the server updates the user
 * cache, and the events tell the Mine tab to read it again.
 */
class PersonalInfoFragment : BaseFragment(), MineView {

    companion object {
        /**
         * The request code that onActivityResult matches the picked image against.
         */
        const val PICK_AVATAR = 1
        fun newInstance() = PersonalInfoFragment()
    }

    override lateinit var presenter: MinePresenterContract

    // The contract has no user-info or change methods, so those calls go through this cast.
    // Assigning any other presenter type makes it throw.
    private val minePresenter get() = presenter as MinePresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_personal_info, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must be set before getUserInfo below and before any click handler runs, since they all
        // go through it.
        presenter = MinePresenter(this)
        personalBackIv.onClick { activity?.finish() }
        avatarRow.onClick {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_AVATAR)
        }
        gradeRow.onClick {
            // The dialog rows follow Grade.values() order, so row index which selects
            // grades[which]. For example, row 0 is the first Grade constant.
            val grades = Grade.values()
            AlertDialog.Builder(requireContext())
                    .setItems(grades.map { it.text }.toTypedArray()) { _, which -> minePresenter.changeGrade(grades[which].value) }
                    .show()
        }
        minePresenter.getUserInfo()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val picked = data?.data
        // Cancelled picks, other request codes and results without a content URI are ignored.
        if (requestCode == PICK_AVATAR && resultCode == Activity.RESULT_OK && picked != null) {
            minePresenter.changeAvatar(picked.toString())
        }
    }

    override fun showAvatar(avatar: String?) {
        avatarIv.loadImage(avatar, R.drawable.default_avatar)
        RxBus.post(AvatarChangedEvent())
    }

    override fun showUsername(username: String?) {
        // A null name shows as empty text.
        nameTv.text = username.orEmpty()
    }

    override fun showGrade(grade: String?) {
        // A null grade shows 暂无, and the event is posted on every call, including the first load.
        gradeTv.text = grade ?: "暂无"
        RxBus.post(GradeChangedEvent())
    }

    // This screen has no coin field, so the count is dropped.
    override fun showStudyCoinNum(studyCoinNum: Int) {}
}
