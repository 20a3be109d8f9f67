/*
 * Fills each course row and chooses which placeholder the empty view shows. `convert` binds one
 * `CourseListInfo` to a row: title, time, intro, teacher, avatar and price. It also makes a tap on
 * the row open the course detail screen. `onBindViewHolder` handles only the empty-view holder,
 * reading two flags that the hosting fragment sets through `setEmptyState` and `setFailed`. A flag
 * change appears only when the empty view is bound again, so the flags must be set before that
 * rebind.
 */
package com.dravotec.huixue.home.study

import android.annotation.SuppressLint
import android.graphics.Paint
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.dravotec.huixue.library.extensions.onClick
import com.dravotec.huixue.library.util.CourseFormatter.goodTypeText
import com.dravotec.huixue.library.extensions.loadImage
import com.dravotec.huixue.library.extensions.formatPrice
import com.dravotec.huixue.library.extensions.bindLessonInfo
import com.dravotec.huixue.library.extensions.showPrice
import com.dravotec.huixue.library.widget.emptyError.DefaultViewDelegate

import com.dravotec.huixue.R
import com.dravotec.huixue.lesson.course.HomeCourseDetailActivity
import com.dravotec.huixue.library.data.channel.api.entities.respond.CourseListInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class HomeStudyAdapter : BaseQuickAdapter<CourseListInfo, BaseViewHolder>(R.layout.item_home_study) {

    /**
     * Checked before `failed` in `onBindViewHolder`, so if both flags are true the empty state is
     * the one shown.
     */
    private var emptyState = false

    private var failed = false

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: CourseListInfo) {
        helper.getView<TextView>(R.id.classTitleTv).apply {
            // Only the first character of `subject` is passed on; an empty `subject` gives an
            // empty string instead of throwing on index 0.
            bindLessonInfo(goodTypeText(item.goodType),
                    if (item.subject.isNotEmpty()) item.subject[0].toString() else "",
                    item.name)
        }
        helper.setText(R.id.tvTime, item.timeString)
        helper.setText(R.id.tvIntro, item.signUpIntro)
        // A `promotionPrice` of -1 means no promotion, so the struck-through original price is
        // visible only when a promotion exists.
        helper.setGone(R.id.tvOriginal, item.promotionPrice != -1)
        // The if-expression picks the displayed price: with price 100 and promotionPrice 80,
        // tvPrice gets 80 formatted and tvOriginal shows 100 struck through; with promotionPrice
        // -1, tvPrice gets 100.
        helper.setText(R.id.tvPrice, (if (item.promotionPrice != -1) {
            with(helper.getView<TextView>(R.id.tvOriginal)) {
                // OR adds the strike-through bit while keeping the paint's other flags.
                paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                text = showPrice(item.price)
            }

            item.promotionPrice
        } else {
            item.price
        }).formatPrice())
        helper.setText(R.id.tvTeacher, item.teacher.liveTeacherName)
        helper.getView<ImageView>(R.id.classTeacherHead)
                .loadImage(item.teacher.avatar, R.drawable.default_class_person)
        // Each bind sets a new listener that captures the current item, so a recycled row opens
        // the course it now shows.
        helper.itemView.onClick {
            HomeCourseDetailActivity.start(it.context, item.id)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Regular course rows need nothing beyond the base binding.
        if (holder.itemViewType == BaseQuickAdapter.EMPTY_VIEW) {
            // The empty view wraps the default view delegate; show the state last reported by the fragment
            val defaultViewDelegate = (holder.itemView as ViewGroup).getChildAt(0) as? DefaultViewDelegate

            // Order matters: empty wins over failed, and loading is the fallback when neither flag
            // is set.
            when {
                emptyState -> defaultViewDelegate?.showEmpty()
                failed -> defaultViewDelegate?.showFail()
                else -> defaultViewDelegate?.showLoading()
            }
        }
    }

    fun setEmptyState(emptyState: Boolean) {
        this.emptyState = emptyState
    }

    fun setFailed(failed: Boolean) {
        this.failed = failed
    }
}
