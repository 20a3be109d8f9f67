/*
 * Keeps the search keywords in SpSource as a JSON string array and lists them in a RecyclerView.
 * items() parses the stored string afresh on each call. addItems moves or inserts a keyword at the
 * front, writes the whole list back and resets the adapter's data. The host sets onItemClick;
 * until then taps do nothing.
 */
package com.dravotec.huixue.lesson.chooselessons.search

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dravotec.huixue.R
import com.dravotec.huixue.library.base.mvp.BaseFragment
import com.dravotec.huixue.library.data.channel.cache.SpSource
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.github.salomonbrys.kodein.instance
import com.google.gson.Gson

/**
 * The searched keywords, the latest first, kept in the app's prefs (SpSource search items, a JSON
 * array). Tapping one hands it to [onItemClick].
 */
class SearchHistoryFragment : BaseFragment() {

    /**
     * The default is a no-op, so the host must assign this to react to taps.
     */
    var onItemClick: (String) -> Unit = {}

    private val sp: SpSource = AppKodein.kodein.instance()
    private val adapter = HistoryAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_search_history, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        requireView().findViewById<RecyclerView>(R.id.searchHistoryRv).apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@SearchHistoryFragment.adapter
        }
        // getItem yields null for a position outside the data, and then nothing is passed on.
        adapter.setOnItemClickListener { _, _, position -> adapter.getItem(position)?.let(onItemClick) }
        adapter.setNewData(items())
    }

    /** Puts [text] first in the history. */
    fun addItems(text: String) {
        // Duplicates are removed and there is no length cap. For example, [b, a, c] plus "a" gives
        // [a, b, c].
        val items = listOf(text) + items().filter { it != text }
        sp.setSearchItems(Gson().toJson(items))
        adapter.setNewData(items)
    }

    /**
     * A new Gson is made for each read.
     */
    private fun items(): List<String> = Gson().fromJson(sp.getSearchItems(), Array<String>::class.java).toList()

    private class HistoryAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_search_history) {
        override fun convert(helper: BaseViewHolder, item: String) {
            helper.setText(R.id.searchHistoryTv, item)
        }
    }
}
