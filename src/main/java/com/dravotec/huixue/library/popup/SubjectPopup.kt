/*
 * Inflates a RecyclerView into a full-width PopupWindow with a white background when the popup is
 * constructed. The inner adapter shows strings from its own items list and reports the tapped
 * row's position to onItemSelected. Closing the window calls onDismiss. The outer items property
 * is separate from the adapter's list, and only the adapter's list is shown.
 */
package com.dravotec.huixue.library.popup

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.dravotec.huixue.R

/** A drop-down list of subjects; a tap reports its position to [onItemSelected]. */
class SubjectPopup(private val activity: Activity) {

    var items: List<String>? = null
    /**
     * Property initialisers run before init in declaration order, so this adapter already exists
     * when createPopup attaches it.
     */
    var listAdapter: ListAdapter? = ListAdapter()
    var onItemSelected: (Int) -> Unit = {}
    var onDismiss: () -> Unit = {}
    var popupWindow: PopupWindow? = null

    init {
        createPopup()
    }

    fun createPopup() {
        val list = LayoutInflater.from(activity).inflate(R.layout.popup_subject, null) as RecyclerView
        list.layoutManager = LinearLayoutManager(activity)
        list.adapter = listAdapter
        popupWindow = PopupWindow(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            setBackgroundDrawable(ColorDrawable(Color.WHITE))
            // onDismiss is read when the popup closes, so a handler assigned after construction
            // still takes effect.
            setOnDismissListener { onDismiss() }
        }
    }

    inner class ListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<String>? = null

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
                object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_subject, parent, false)) {}

        /**
         * With no items set, the list is empty.
         */
        override fun getItemCount() = items?.size ?: 0

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as TextView).text = items?.get(position)
            // The position is read at tap time, so it follows later moves. It is NO_POSITION (-1)
            // while the row is being removed.
            holder.itemView.setOnClickListener { onItemSelected(holder.adapterPosition) }
        }
    }
}
