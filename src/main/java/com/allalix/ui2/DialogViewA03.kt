/*
 * A ConstraintLayout dialog body with a title, a container for custom content, and a cancel button
 * that dismisses the dialog. It sets its own background drawable at construction. The owner must
 * assign dialog before the cancel button is clicked or the listener and cancelable setters run.
 */
package com.allalix.ui2

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.support.constraint.ConstraintLayout
import android.support.v4.content.res.ResourcesCompat
import android.support.v4.view.ViewCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.dravotec.huixue.library.dialog.DialogView
import com.dravotec.huixue.R
import com.dravotec.huixue.library.dialog.OnCancelListenerAdapter
import com.dravotec.huixue.library.dialog.OnDismissListenerAdapter
import kotlinx.android.synthetic.main.dialog_a03.view.*

class DialogViewA03 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr), DialogView {

    override lateinit var dialog: Dialog

    init {
        LayoutInflater.from(context).inflate(R.layout.dialog_a03, this, true)
        // Passing context.theme lets theme attributes in the shape drawable resolve, and
        // ViewCompat applies the result as this view's background.
        ViewCompat.setBackground(this, ResourcesCompat.getDrawable(resources, R.drawable.shape_yx_dialog_bg, context.theme))
        cancelBtn.setOnClickListener { dialog.dismiss() }
    }

    override fun setOnDismissListener(listener: (DialogInterface) -> Unit) {
        dialog.setOnDismissListener(OnDismissListenerAdapter(listener))
    }

    override fun setOnCancelListener(listener: (DialogInterface) -> Unit) {
        dialog.setOnCancelListener(OnCancelListenerAdapter(listener))
    }

    override fun setCancelable(cancelable: Boolean) {
        dialog.setCancelable(cancelable)
    }

    // Nothing is hidden here. A null view is ignored, and each non-null view is appended to
    // container at full width.
    override fun setContentView(view: View?) {
        if (view != null) {
            container.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        }
    }

    fun getDialogTitle() = titleTv.text.toString()

    fun setDialogTitle(title: String) {
        titleTv.text = title
    }

}
