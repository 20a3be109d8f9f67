/*
 * Loads the coin balance and the first page of records once the activity exists, then loads
 * further pages whenever the list's load-more listener fires. Both requests are added to this
 * fragment through addTo. Errors become toasts for the balance, and a load-more failure state for
 * the records.
 */
package com.dravotec.huixue.pad.user.studycoin

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dravotec.huixue.R
import com.dravotec.huixue.library.base.mvp.BaseFragment
import com.dravotec.huixue.library.base.mvp.UiSubscriber
import com.dravotec.huixue.library.common.rx.addTo
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.dravotec.huixue.library.data.repositories.UserDataSource
import com.dravotec.huixue.library.extensions.onClick
import com.github.salomonbrys.kodein.instance
import kotlinx.android.synthetic.main.fragment_remain_coin.*

/** The user's remaining study coins and the records of coins gained, from the server. */
class RemainCoinFragment : BaseFragment(), UiSubscriber {

    companion object {
        /**
         * Page size. A page shorter than this marks the end of the list.
         */
        const val PAGE_SIZE = 20
        fun newInstance() = RemainCoinFragment()
    }

    private val userDataSource: UserDataSource = AppKodein.kodein.instance()
    private val adapter = StudyCoinRecordAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_remain_coin, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        coinBackIv.onClick { activity?.finish() }
        recordRv.layoutManager = LinearLayoutManager(context)
        adapter.bindToRecyclerView(recordRv)
        // The offset is the number of records already shown, so each page starts where the last
        // one ended.
        adapter.setOnLoadMoreListener({ loadRecords(adapter.data.size) }, recordRv)
        userDataSource.getExtendInfo().uiSubscribeBy(onError = { toast(it.message.orEmpty()) }, onFail = { toast(it.msg) }) {
            coinNumTv.text = it.studyCoins.toString()
        }.addTo(this)
        loadRecords(0)
    }

    private fun loadRecords(offset: Int) {
        userDataSource.getStudyCoinRecords(offset, PAGE_SIZE).uiSubscribeBy(onError = { adapter.loadMoreFail() },
                onFail = { adapter.loadMoreFail() }) {
            // Offset 0 replaces the list and any other offset appends. With 45 records, offsets 0,
            // 20 and 40 return 20, 20 and 5, and the page of 5 ends loading.
            if (offset == 0) adapter.setNewData(it) else adapter.addData(it)
            if (it.size < PAGE_SIZE) adapter.loadMoreEnd() else adapter.loadMoreComplete()
        }.addTo(this)
    }
}
