/*
 * Shows the details of one order. newInstance puts the order id into the arguments.
 * onActivityCreated reads it back, creates the presenter and asks it to refresh, and the presenter
 * answers through onRefresh with an OrderDetailsInfo. onRefresh hides every status-dependent
 * group, shows the groups for the current payment status and fills the lesson, price and time
 * fields. For an unpaid order it also wires the cancel and buy buttons and drives the shared
 * OrderCountdowner. Cancel and payment events for the same order id on RxBus trigger another
 * refresh, and the countdown is cancelled when the view is destroyed.
 */
package com.dravotec.huixue.user.order.detail

import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dravotec.huixue.library.common.rx.bindLifecycle
import com.dravotec.huixue.library.extensions.bindLessonInfo
import com.dravotec.huixue.library.extensions.formatPrice
import com.dravotec.huixue.library.extensions.formatPriceNumber
import com.dravotec.huixue.library.extensions.onClick
import com.dravotec.huixue.library.base.mvp.BaseFragment
import com.dravotec.huixue.library.data.PayThrough
import com.dravotec.huixue.library.data.PaymentStatus
import com.dravotec.huixue.library.data.channel.api.entities.request.GoodsInfo
import com.dravotec.huixue.library.data.channel.api.entities.respond.OrderDetailsInfo
import com.dravotec.huixue.library.widget.span.SpanBuilder
import com.dravotec.huixue.library.utils.rxbus.RxBus
import com.dravotec.huixue.library.utils.rxbus.event.CancelLessonEvent
import com.dravotec.huixue.library.utils.rxbus.event.PayedLessonEvent
import com.dravotec.huixue.user.R
import com.dravotec.huixue.user.order.list.helper.OrderCountdowner
import com.dravotec.huixue.user.order.list.helper.OrderTool
import com.alibaba.android.arouter.launcher.ARouter
import com.dravotec.huixue.library.common.rx.subscribeBy
import kotlinx.android.synthetic.main.fragment_order_details.*
import java.text.SimpleDateFormat

class OrderDetailFragment : BaseFragment(), OrderDetailContract.View {

    @SuppressLint("SimpleDateFormat")
    private val lessonTimeFormat = SimpleDateFormat("")

    @SuppressLint("SimpleDateFormat")
    private val dateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

    override lateinit var presenter: OrderDetailContract.Presenter

    /**
     * Stays empty until onActivityCreated reads the arguments. While it is empty, no refresh or
     * cancel request is sent.
     */
    private var orderId = ""

    companion object {
        /**
         * A null id is stored as null. onActivityCreated turns it into an empty string, so no
         * refresh is made.
         */
        fun newInstance(orderId: String?): OrderDetailFragment {
            val bundle = Bundle()
            bundle.putString("order_id", orderId)

            return OrderDetailFragment().apply {
                arguments = bundle
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_order_details, container, false)

    /**
     * onRefresh can run many times, after a cancel, a payment or a countdown timeout. Without
     * these resets, groups shown for an earlier status would stay visible.
     */
    override fun onRefresh(info: OrderDetailsInfo) {
        countdownTv.visibility = View.GONE
        cancelGroup.visibility = View.GONE
        payTimeGroup.visibility = View.GONE
        payWayGroup.visibility = View.GONE
        bottomLayout.visibility = View.GONE

        // Any other status leaves all five groups hidden but still fills the common fields below.
        when (info.status) {
            PaymentStatus.PAYED -> {
                statusTv.text = ""
                statusTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mine_icon_cg, 0, 0, 0)
                payTimeGroup.visibility = View.VISIBLE
                payWayGroup.visibility = View.VISIBLE
            }
            PaymentStatus.CLOSED -> {
                statusTv.text = ""
                statusTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mine_icon_qx, 0, 0, 0)
                cancelGroup.visibility = View.VISIBLE
            }
            PaymentStatus.PRE_PAY -> {
                statusTv.text = ""
                statusTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.mine_icon_dd, 0, 0, 0)
                countdownTv.visibility = View.VISIBLE
                bottomLayout.visibility = View.VISIBLE

                // The same formatter serves both the first render and every countdown tick.
                val onTick = { remain: Long ->
                    countdownTv.text = buildString {
                        append(OrderTool.formatRemainTime(remain))
                        append("")
                    }
                }
                // Shows the starting remaining time at once, before the countdown's first tick.
                onTick(info.orderCountDown)

                cancelBtn.onClick {
                    // The cast relies on presenter being the OrderDetailPresenter created in
                    // onActivityCreated, because cancel is called on that class rather than
                    // through the contract.
                    OrderTool.showCancelDialog(requireContext()) {
                        if (orderId.isNotEmpty())
                            (presenter as OrderDetailPresenter).cancel(orderId)
                    }
                }

                buyBtn.onClick {
                    // The goods price is rebuilt as the pre-discount amount, with the discount
                    // passed separately. For example, a cash amount of 80 and a promotion of 20
                    // give price 100 and disCount 20.
                    val goodsInfo = GoodsInfo(name = info.courseName,
                            lessonCount = info.sessionCount,
                            price = info.cashAmount + info.promotionPrice,
                            disCount = info.promotionPrice,
                            from = GoodsInfo.GoodsFrom.ORDER_DETAIL)
                    // Carries the existing order id, so the payment screen works with this order.
                    goodsInfo.paymentId = info.id
                    ARouter.getInstance()
                            .build("/hx_pay/paymentActivity")
                            .withParcelable("payGoodsInfo", goodsInfo)
                            .navigation()
                }

                // OrderCountdowner is a shared object. Assigning listener replaces whatever
                // listener was set before, so only the latest refresh drives it.
                OrderCountdowner.apply {
                    listener = { isTimeOver, diff ->

                        if (isTimeOver) {
                            // refresh
                            presenter.refresh(orderId)
                        } else {
                            onTick(diff)
                        }
                    }
                    start(info.orderCountDown)
                }
            }
            else -> {}
        }

        // goodType picks the id label. The subject is cut to its first character, and an empty
        // subject gives an empty label instead of throwing.
        lessonNameTv.bindLessonInfo(
                id = when (info.goodType) {
                    1001 -> ""
                    1002,
                    1005 -> ""
                    else -> ""
                },
                subject = if (info.subject.isEmpty()) "" else info.subject.first().toString(),
                lesson = info.courseName
        )

        lessonTimeTv.text = buildString {
            // Joins the start-end range, the lesson type label and the session count, separated by
            // " . ".
            append(lessonTimeFormat.format(info.startTime)).append('-').append(lessonTimeFormat.format(info.endTime)).append(" . ")
            append(when (info.type) {
                1 ->
                    ""
                2 ->
                    ""
                3 ->
                    ""
                else ->
                    ""
            })
            append(" . ").append(info.sessionCount).append("")
        }

        lessonTeacherTv.text = buildString {
            append("")
            append(info.courseTeacher)
        }

        priceTv.text = requireContext().let {
            val priceStr = info.cashAmount.formatPriceNumber()
            val spanBuilder = SpanBuilder()
            // the currency label is drawn smaller than the amount
            spanBuilder.pushSpan(AbsoluteSizeSpan(it.resources.getDimensionPixelSize(R.dimen.T03)))
            // popSpan comes before the amount is appended, so the size span covers only this label
            // and priceStr keeps the view's default size.
            spanBuilder.append("")
            spanBuilder.popSpan()
            spanBuilder.append(priceStr)
            spanBuilder.build()
        }

        // Total is cash plus promotion, the discount is the promotion, and the real price is the
        // cash. For example, 80 and 20 show 100, 20 and 80.
        totalPriceTv.text = (info.cashAmount + info.promotionPrice).formatPrice()
        totalDiscountTv.text = info.promotionPrice.formatPrice()
        realPriceTv.text = info.cashAmount.formatPrice()
        orderNoTv.text = info.id
        orderTimeTv.text = dateTimeFormat.format(info.createTime)
        // The deadline is the creation time plus the limit. For example, a limit of 1,800,000 adds
        // 30 minutes.
        cancelTimeTv.text = dateTimeFormat.format(info.createTime + info.cancelTimeLimit)
        // This field is filled for every status, but its group is shown only in the PAYED branch.
        payTimeTv.text = dateTimeFormat.format(info.time)

        // This runs after the status branch, so it decides payWayGroup's visibility for every
        // status. It hides the group even for a paid order whose payThrough is NONE.
        if (info.payThrough == PayThrough.NONE.value) {
            payWayGroup.visibility = View.GONE
        } else {
            payWayGroup.visibility = View.VISIBLE
            payWayTv.text =
                    when (PayThrough.of(info.payThrough)) {
                        // Both WeChat variants share one label. Codes not listed fall to the else
                        // label.
                        PayThrough.WECHAT_PAY_APP,
                        PayThrough.WECHAT_H5_PAY ->
                            ""
                        PayThrough.FEE ->
                            ""
                        PayThrough.M_APPLE_IAP ->
                            ""
                        else ->
                            ""
                    }
        }



        copyBtn.onClick {
            with(requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager) {
                // Copies the order number as shown on screen, which is info.id.
                val clipData = ClipData.newPlainText("", orderNoTv.text.toString())
                this.setPrimaryClip(clipData)
            }

            toast("")
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        backIv.onClick {
            requireActivity().onBackPressed()
        }

        // The presenter must be assigned before refresh, because it is lateinit and the event
        // handlers below use it too.
        presenter = OrderDetailPresenter(this)
        // The default covers a missing key, and the elvis operator covers an id stored as null.
        orderId = arguments?.getString("order_id", "") ?: ""
        if (orderId.isNotEmpty()) {
            presenter.refresh(orderId)
        }

        with(RxBus) {
            // Events for other orders are ignored. bindLifecycle ties each subscription to this
            // fragment's lifecycle.
            toFlowable(CancelLessonEvent::class.java).subscribeBy(
                    onNext = {
                        if (it.orderId == orderId)
                            presenter.refresh(orderId)
                    }
            ).bindLifecycle(this@OrderDetailFragment)

            toFlowable(PayedLessonEvent::class.java).subscribeBy(
                    onNext = {
                        if (it.orderId == orderId)
                            presenter.refresh(orderId)
                    }
            ).bindLifecycle(this@OrderDetailFragment)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the shared countdown so its listener no longer updates the views, which are now
        // destroyed.
        OrderCountdowner.cancelCountdown()
    }

}
