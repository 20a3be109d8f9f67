/*
 * Binds each TeacherInfo to an item_teacher row of a BaseQuickAdapter list and opens the teacher's
 * detail screen when a row is tapped. Avatar, name and rating are always set. Teaching age, level
 * and locale depend on whether their values are present.
 */
package com.dravotec.huixue.ask.teacherList

import android.view.View
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.dravotec.huixue.library.extensions.onClick
import com.dravotec.huixue.library.extensions.loadImage
import com.dravotec.huixue.ask.R
import com.dravotec.huixue.ask.teacherDetail.TeacherDetailActivity
import com.dravotec.huixue.library.data.channel.api.entities.respond.TeacherInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class TeacherListAdapter : BaseQuickAdapter<TeacherInfo, BaseViewHolder>(R.layout.item_teacher) {

    override fun convert(helper: BaseViewHolder, item: TeacherInfo) {

        helper.getView<ImageView>(R.id.teacherIconIv).loadImage(item.avatar, R.drawable.icon)

        helper.getView<TextView>(R.id.teacherNameTv).apply {
            text = item.displayName
        }

        helper.getView<RatingBar>(R.id.ratingBar).apply {
            rating = item.judgementScore
        }


        // A zero or negative age shows the fixed teach_age text. A positive age, such as 5, is
        // filled into the teach_year format string.
        if (item.teachingAge > 0) {
            helper.getView<TextView>(R.id.teachAgeTv).text = String.format(helper.itemView.context.getString(R.string.teach_year), item.teachingAge)
        } else {
            helper.getView<TextView>(R.id.teachAgeTv).text = helper.itemView.context.getText(R.string.teach_age)
        }

        helper.getView<TextView>(R.id.teachLevelTv).apply {
            // Rows are recycled, so both branches set visibility, and GONE collapses an empty
            // label instead of leaving a gap.
            if (item.levelText.isNotEmpty()) {
                visibility = View.VISIBLE
                text = item.levelText
            } else {
                visibility = View.GONE
            }
        }
        helper.getView<TextView>(R.id.teachLocaleTv).apply {
            if (item.locale.isNotEmpty()) {
                visibility = View.VISIBLE
                text = item.locale
            } else {
                visibility = View.GONE
            }

        }
        // The listener is set again on each bind, so a recycled row opens the teacher it currently
        // shows.
        helper.itemView.onClick {
            TeacherDetailActivity.Companion.launch(it.context, item.id)
        }
    }

}
