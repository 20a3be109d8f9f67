package com.dravotec.huixue.learn

import com.dravotec.huixue.library.popup.SubjectPopup
import kotlinx.android.synthetic.main.activity_learn.*

/** A subject was picked: it becomes the filter and the lessons reload. */
class SubjectSelectListener(private val popup: SubjectPopup, private val fragment: LearnFragment) : (Int) -> Unit {
    override fun invoke(position: Int) {
        fragment.subjectTv.text = popup.items?.getOrNull(position).orEmpty()
        popup.popupWindow?.dismiss()
        fragment.loadClosestSessions()
    }
}

/** The subject list closed: the arrow that opening it showed goes. */
class SubjectDismissListener(private val fragment: LearnFragment) : () -> Unit {
    override fun invoke() {
        fragment.subjectTv.setCompoundDrawables(null, null, null, null)
    }
}
