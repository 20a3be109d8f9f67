/*
 * Shows a full-screen complaint form where the user picks a complaint type and writes text, then
 * passes both to the action callback. The type variable follows the radio group's selection.
 * Commit rejects empty text with a toast; otherwise it dismisses the dialog and then calls action.
 * Cancel only dismisses.
 */
package com.dravotec.huixue.library.utils.kefu

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.Toast
import com.dravotec.huixue.library.extensions.onClick
import com.dravotec.huixue.R

class ComplaintDialog(context: Context, private val action: (type: String, content: String) -> Unit): Dialog(context) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.decorView?.setBackgroundColor(Color.TRANSPARENT)
        // Starts at the performanceRb value, so a commit with no radio change still sends a type;
        // a checked id that matches neither button leaves it unchanged.
        var complaintType = "产品性能"
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_complaint, null)
        contentView.findViewById<RadioGroup>(R.id.complaintRg).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.performanceRb -> complaintType = "产品性能"
                R.id.attitudeRb -> complaintType = "服务态度"
            }
        }

        contentView.findViewById<View>(R.id.commitBtn).onClick {
            // The text is checked as typed, so text made only of spaces passes.
            if (contentView.findViewById<EditText>(R.id.complaintEt).text.toString().isEmpty()) {
                Toast.makeText(context, "请输入投诉内容", Toast.LENGTH_SHORT).show()
            } else {
                // Dismissing comes first, so the dialog is already closing when the callback runs.
                dismiss()
                action(complaintType, contentView.findViewById<EditText>(R.id.complaintEt).text.toString())
            }
        }

        contentView.findViewById<View>(R.id.cancelBtn).onClick {
            dismiss()
        }

        setContentView(contentView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

        // Back presses and outside taps can't close the dialog, so the user leaves through commit
        // or cancel.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }
}
