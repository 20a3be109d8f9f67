/*
 * Renders course list entries as rows: a title built from the goods-type tag, the subject's first
 * character and the name, then schedule and sign-up text, prices and the teacher's name and
 * avatar; tapping a row passes the course id to the callback given at construction. It also drives
 * the list's empty view: the owning fragment sets the empty and fail flags, and whenever the
 * empty-view holder is bound, the PageStateView found in it is switched to match those flags, so
 * the flags must be set before that holder is rebound.
 */
package com.dravotec.huixue.lesson.chooselessons.lessonlist

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.dravotec.huixue.library.util.ImageLoader
import com.dravotec.huixue.library.extensions.avatarUrl
import com.dravotec.huixue.library.util.CourseFormatter.setTagText
import com.dravotec.huixue.library.extensions.showPrice
import com.dravotec.huixue.library.util.CourseFormatter.goodTypeText
import com.dravotec.huixue.R
import com.dravotec.huixue.library.widget.emptyError.PageStateView
import com.dravotec.huixue.library.data.channel.api.entities.respond.CourseListInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class HomeStudyAdapter(
        private val context: Context,
        private val onItemClick: (String) -> Unit
) : BaseQuickAdapter<CourseListInfo, BaseViewHolder>(R.layout.item_home_study) {

    /**
     * Empty wins over fail when both are true; with neither set, the empty view shows its content
     * state.
     */
    private var isShowingEmpty = false
    private var isShowingFail = false

    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: CourseListInfo) {
        val tv = helper.getView<TextView>(R.id.classTitleTv)
        val tag = goodTypeText(item.goodType)
        // An empty subject yields "" instead of indexing past the end.
        val firstWordInSubject = if (item.subject.isNotEmpty()) item.subject[0].toString() else ""
        setTagText(tv, tag, firstWordInSubject, item.name)

        helper.setText(R.id.classFrequencyTv, item.timeString)
        helper.setText(R.id.classRemainCountTv, item.signUpIntro)

        // A promotionPrice of -1 means no promotion, so the original-price view is shown only when
        // a promotion exists; e.g. price 100 with promotionPrice 80 shows 100 struck through and
        // 80 as current, while promotionPrice -1 shows only 100.
        helper.setGone(R.id.classOriginPriceTv, item.promotionPrice != -1)
        val origin = helper.getView<TextView>(R.id.classOriginPriceTv)
        val current = when (item.promotionPrice) {
            -1 -> {
                item.price
            }
            else -> {
                origin.paintFlags = origin.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                origin.text = showPrice(item.price)
                item.promotionPrice
            }
        }
        helper.setText(R.id.classCurrentPriceTv, showPrice(current))

        helper.setText(R.id.classTeacherNameTv, item.teacher.liveTeacherName)
        // With no avatar path, no URL is built and the default drawable is loaded directly, still
        // circle-cropped to match real avatars.
        if (item.teacher.avatar.isNotEmpty()) {
            ImageLoader.glide(context).asDrawable()
                    .load(avatarUrl(item.teacher.avatar))
                    .circleCrop()
                    .placeholder(R.drawable.icon_default_avatar)
                    .into(helper.getView<ImageView>(R.id.classTeacherHead))
        } else {
            ImageLoader.glide(helper.getView<ImageView>(R.id.classTeacherHead).context)
                    .load(R.drawable.icon_default_avatar)
                    .circleCrop()
                    .into(helper.getView<ImageView>(R.id.classTeacherHead))
        }

        // The listener is reassigned on every bind, so a recycled row reports the id of the item
        // it currently shows.
        helper.getView<View>(R.id.item_parent_home).setOnClickListener { onItemClick(item.id) }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        //空布局按当前状态切换显示
        if (holder.itemViewType == EMPTY_VIEW) {
            // The empty-view holder's item view is a container; only its first child is checked
            // for a PageStateView.
            val parent = holder.itemView as ViewGroup
            val view = parent.getChildAt(0)
            // A safe cast, so a first child of any other type leaves the empty view untouched.
            val child = view as? PageStateView
            when {
                isShowingEmpty -> child?.showEmpty()
                isShowingFail -> child?.showFail()
                else -> child?.showContent()
            }
        }
    }

    fun setEmptyState(isShowingEmpty: Boolean) {
        this.isShowingEmpty = isShowingEmpty
    }

    fun setFailState(isShowingFail: Boolean) {
        this.isShowingFail = isShowingFail
    }
}
