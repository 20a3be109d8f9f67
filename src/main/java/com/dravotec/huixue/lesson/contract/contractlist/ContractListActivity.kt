/*
 * Shows the user's contracts from LessonDataSource through a private nested presenter. load fills
 * the adapter. The confirm button in a row calls confirm with that contract's id, and on success
 * the whole list is loaded again. Errors and failed results are toasted at each step, and the list
 * keeps its current data.
 */
package com.dravotec.huixue.lesson.contract.contractlist

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dravotec.huixue.R
import com.dravotec.huixue.library.base.mvp.BaseActivity
import com.dravotec.huixue.library.base.mvp.Presenter
import com.dravotec.huixue.library.common.error.extractMessage
import com.dravotec.huixue.library.data.channel.api.entities.respond.ContractInfo
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.dravotec.huixue.library.data.repositories.LessonDataSource
import com.dravotec.huixue.library.util.CourseFormatter
import com.github.salomonbrys.kodein.instance
import java.util.Date

/** The user's course contracts; one not yet confirmed can be confirmed here. */
@Route(path = "/hx_lesson/contractActivity")
class ContractListActivity : BaseActivity() {

    private val adapter = ContractAdapter()
    /**
     * Set in onCreate before any click can reach it.
     */
    private lateinit var presenter: ContractPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contract_list)
        presenter = ContractPresenter(this)
        findViewById<RecyclerView>(R.id.contractRv).apply {
            layoutManager = LinearLayoutManager(this@ContractListActivity)
            adapter = this@ContractListActivity.adapter
        }
        // Child clicks arrive only from views registered with addOnClickListener, here just the
        // confirm button.
        adapter.setOnItemChildClickListener { _, _, position -> adapter.getItem(position)?.let { presenter.confirm(it.id) } }
        presenter.load()
    }

    private class ContractAdapter : BaseQuickAdapter<ContractInfo, BaseViewHolder>(R.layout.item_contract) {
        override fun convert(helper: BaseViewHolder, item: ContractInfo) {
            helper.setText(R.id.contractNameTv, item.courseName)
            // Date(Long) takes signTime as milliseconds since the epoch.
            helper.setText(R.id.contractTimeTv, CourseFormatter.dateFormat.format(Date(item.signTime)))
            // With setGone, true means visible, so the confirm button shows only for contracts not
            // yet confirmed.
            helper.setGone(R.id.contractConfirmBtn, !item.confirmed)
            helper.addOnClickListener(R.id.contractConfirmBtn)
        }
    }

    /**
     * As a nested class it can reach the activity's private adapter through view.
     */
    private class ContractPresenter(override val view: ContractListActivity,
                                    private val lessonDataSource: LessonDataSource = AppKodein.kodein.instance()) : Presenter {
        fun load() {
            lessonDataSource.getContracts().uiSubscribeBy(
                    onError = { view.toast(it.extractMessage()) },
                    onFail = { view.toast(it.msg) }) { view.adapter.setNewData(it) }
        }

        fun confirm(id: String) {
            lessonDataSource.confirmContract(id).uiSubscribeBy(
                    onError = { view.toast(it.extractMessage()) },
                    onFail = { view.toast(it.msg) }) { load() }
        }
    }
}
