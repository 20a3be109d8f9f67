/*
 * Shows one filtered list of orders, chosen by an integer order type that newInstance stores in
 * the fragment arguments. onActivityCreated reads that type, takes the parent OrderListFragment as
 * the refresh delegate, creates the presenter and adapter, and routes load-more, row clicks, retry
 * taps and bus events to presenter or adapter calls. The presenter reports results back through
 * showError, showEmpty and showNormal. The first refreshOrders call comes last, after the adapter
 * is attached to the recycler view.
 */
package com.dravotec.huixue.user.order.list.realview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dravotec.huixue.library.common.rx.bindLifecycle
import com.dravotec.huixue.library.base.mvp.BaseFragment
import com.dravotec.huixue.library.data.PaymentStatus
import com.dravotec.huixue.library.data.channel.api.entities.respond.OrderItemInfo
import com.dravotec.huixue.library.data.repositories.entities.OrderListMultiItemEntry
import com.dravotec.huixue.library.utils.rxbus.RxBus
import com.dravotec.huixue.library.utils.rxbus.event.CancelLessonEvent
import com.dravotec.huixue.library.utils.rxbus.event.OrderClosedEvent
import com.dravotec.huixue.library.utils.rxbus.event.PayedLessonEvent
import com.dravotec.huixue.user.R
import com.dravotec.huixue.user.order.detail.OrderDetailActivity
import com.dravotec.huixue.user.order.list.OrderListFragment
import com.dravotec.huixue.user.order.list.adapter.RealOrderListAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dravotec.huixue.library.delegate.refresh.RefreshDelegate
import com.dravotec.huixue.library.common.rx.subscribeBy
import kotlinx.android.synthetic.main.fragment_real_order_list.*
import org.jetbrains.anko.startActivity

class RealOrderListFragment : BaseFragment(), IOrderListView {
    private var type = PaymentStatus.ALL.value
    override lateinit var adapter: BaseQuickAdapter<OrderListMultiItemEntry, *>
    override lateinit var presenter: IOrderListPresenter
    override lateinit var refreshDelegate: RefreshDelegate

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Missing arguments or a missing key both fall back to PaymentStatus.ALL, so a fragment
        // created without newInstance lists every order.
        type = arguments?.getInt("order_type", PaymentStatus.ALL.value) ?: PaymentStatus.ALL.value
        // The `!!` throws if this fragment is not nested, and the cast throws if the parent is any
        // fragment type other than OrderListFragment.
        refreshDelegate = (parentFragment!! as OrderListFragment)

        presenter = OrderListPresenter(this)

        // The row's cancel callback passes an order id to the presenter's cancel method.
        adapter = RealOrderListAdapter(requireContext(), emptyList(), type) { id ->
            (presenter as OrderListPresenter).cancel(id)
        }.apply {
            // Each load-more request fetches the next page for the same type, and passing
            // recyclerView binds the adapter's load-more to that list.
            setOnLoadMoreListener(
                {
                    (presenter as OrderListPresenter).loadMoreOrders(type)
                }, this@RealOrderListFragment.recyclerView
            )
            setOnItemClickListener { _, _, position ->
                val info = getItem(position)!!.typeEntry
                requireContext().startActivity<OrderDetailActivity>("key_order_id" to (info as OrderItemInfo).id)
            }
        }

        // The closed-orders tab refetches its whole list, while every other tab marks just the
        // matching row closed in place.
        fun showCancel(event: CancelLessonEvent) {
            if (type == PaymentStatus.CLOSED.value)
                (presenter as OrderListPresenter).refreshOrders(type)
            else
                (adapter as RealOrderListAdapter).updateOrderClosed(event.orderId)
        }
        // Mirrors showCancel: the paid tab refetches, and other tabs mark the row paid.
        fun showPayed(event: PayedLessonEvent) {
            if (type == PaymentStatus.PAYED.value)
                (presenter as OrderListPresenter).refreshOrders(type)
            else
                (adapter as RealOrderListAdapter).updateOrderPaid(event.orderId)
        }

        RxBus.toMainThreadObservable(CancelLessonEvent::class.java)
                .subscribeBy(onNext = ::showCancel)
                .bindLifecycle(this)

        RxBus.toMainThreadObservable(PayedLessonEvent::class.java)
                .subscribeBy(onNext = ::showPayed)
                .bindLifecycle(this)
        // Only the closed-orders list reloads when this event arrives
        if (type == PaymentStatus.CLOSED.value)
            RxBus.toMainThreadObservable(OrderClosedEvent::class.java)
                    .subscribeBy { (presenter as OrderListPresenter).refreshOrders(type) }
                    .bindLifecycle(this)

        // The adapter is attached before the first refresh so loaded data has a target.
        recyclerView.adapter = adapter
        // Retry on the error view shows the refresh indicator before reloading.
        errorView.setOnRefreshClickListener {
            showRefresh()
            (presenter as OrderListPresenter).refreshOrders(type)
        }
        (presenter as OrderListPresenter).refreshOrders(type)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_real_order_list, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Public entry for reloading from outside this fragment, following the same steps as the retry
     * handler.
     */
    fun refresh() {
        showRefresh()
        (presenter as OrderListPresenter).refreshOrders(type)
    }

    override fun showError() {
        errorView.visibility = View.VISIBLE
    }

    override fun showEmpty() {
        // Only clears the rows, and errorView visibility is left as it was.
        adapter.setNewData(listOf())
    }

    override fun showNormal() {
        errorView.visibility = View.GONE
    }

    companion object {
        fun newInstance(orderType: Int): RealOrderListFragment = RealOrderListFragment().apply {
            arguments = Bundle().apply {
                // Uses the same "order_type" key that onActivityCreated reads back.
                putInt("order_type", orderType)
            }
        }
    }
}
