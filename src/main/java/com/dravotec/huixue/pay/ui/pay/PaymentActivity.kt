/*
 * Shows the order's name, lesson count, price, discount and amount to pay, then on a tap bills the
 * order on the server and hands the bill to the Alipay SDK, all off the main thread. The server's
 * code and message are kept, with whether the SDK reported the payment made as the data. Back on
 * the main thread, a failed result shows its message as a toast. A successful one opens the result
 * screen with the paid flag and the same GoodsInfo. The progress shown at the start is dismissed
 * however the chain ends.
 */
package com.dravotec.huixue.pay.ui.pay

import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alipay.sdk.app.PayTask
import com.dravotec.huixue.R
import com.dravotec.huixue.library.base.mvp.BaseActivity
import com.dravotec.huixue.library.common.error.extractMessage
import com.dravotec.huixue.library.common.rx.addTo
import com.dravotec.huixue.library.data.DeviceType
import com.dravotec.huixue.library.data.PayThrough
import com.dravotec.huixue.library.data.channel.api.entities.request.GoodsInfo
import com.dravotec.huixue.library.data.channel.api.entities.request.PaymentParam
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.dravotec.huixue.library.data.net.core.HxResult
import com.dravotec.huixue.library.data.repositories.PayDataSource
import com.dravotec.huixue.library.extensions.formatPrice
import com.dravotec.huixue.library.extensions.onClick
import com.dravotec.huixue.library.utils.rxbus.RxBus
import com.dravotec.huixue.library.utils.rxbus.event.PayedLessonEvent
import com.github.salomonbrys.kodein.instance
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_payment.*
import java.net.Inet4Address
import java.net.NetworkInterface

/**
 * 支付: pays an unpaid order, given as [GoodsInfo] under "payGoodsInfo" (its paymentId is the
 * order), through the payment SDK, then shows the result screen. A paid order is announced with
 * a PayedLessonEvent.
 */
@Route(path = "/hx_pay/paymentActivity")
class PaymentActivity : BaseActivity() {

    /**
     * Resolved from the app-wide Kodein container when the activity is constructed.
     */
    private val payDataSource: PayDataSource = AppKodein.kodein.instance()

    /**
     * Set in onCreate before the pay button can be tapped, so pay() and showResult() can always
     * read it.
     */
    private lateinit var goodsInfo: GoodsInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment)
        // The extra is required: without a GoodsInfo under KEY_GOODS_INFO the !! throws and the
        // screen fails to open.
        goodsInfo = intent.getParcelableExtra(KEY_GOODS_INFO)!!
        payGoodsNameTv.text = goodsInfo.name
        payLessonCountTv.text = getString(R.string.order_lesson_count, goodsInfo.lessonCount)
        payPriceTv.text = getString(R.string.pay_price, goodsInfo.price.formatPrice())
        payDiscountTv.text = getString(R.string.pay_discount, goodsInfo.disCount.formatPrice())
        // The amount is price minus discount, e.g. price 100 and discount 20 show 80 before
        // formatting.
        payAmountTv.text = getString(R.string.pay_amount, (goodsInfo.price - goodsInfo.disCount).formatPrice())
        payBtn.onClick { pay() }
    }

    /** The server bills the order, the SDK takes the payment (blocking: off the main thread). */
    private fun pay() {
        // Dismissed in doFinally, so success, a failed bill and an error all take the progress
        // away.
        showProgress()
        // defer builds the billing request only on subscription, so it runs on the io scheduler
        // chosen below rather than on the main thread at the tap.
        Flowable.defer {
            payDataSource.pay(goodsInfo.paymentId, PaymentParam(PayThrough.ALI_PAY_APP.value, DeviceType.PHONE.ordinal, localIp()))
        }.map { bill ->
            val paid = bill.isSuccess() && PayTask(this).payV2(bill.data ?: "", true)[RESULT_STATUS] == STATUS_PAID
            // The server's code and message are kept, so a billed order the SDK did not report as
            // paid still counts as success and opens the result screen with paid false. A failed
            // bill never reaches the SDK because && stops first, and a null bill body goes to the
            // SDK as an empty string.
            HxResult(bill.code, bill.msg, paid)
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally { dismissProgress() }
                .subscribe({ if (it.isSuccess()) showResult(it.data == true) else toast(it.msg) }, { toast(it.extractMessage()) })
                .addTo(compositeDisposable())
    }

    /**
     * Announces a paid order, opens the result screen with the paid flag and the goods, then
     * closes this screen.
     */
    private fun showResult(paid: Boolean) {
        if (paid) {
            // The event carries the paymentId so that receivers can tell which order was paid.
            RxBus.post(PayedLessonEvent(goodsInfo.paymentId))
        }
        ARouter.getInstance().build("/hx_pay/payResultActivity")
                .withBoolean(KEY_PAID, paid)
                .withParcelable(KEY_GOODS_INFO, goodsInfo)
                .navigation(this)
        // Finishing removes this screen, so Back from the result screen does not return to the
        // payment of the same order.
        finish()
    }

    /** The device's own address, which the bill carries for the payment provider. */
    private fun localIp(): String = NetworkInterface.getNetworkInterfaces()?.toList().orEmpty()
            .flatMap { it.inetAddresses.toList() }
            .firstOrNull { !it.isLoopbackAddress && it is Inet4Address }?.hostAddress ?: ""

    /**
     * KEY_GOODS_INFO and KEY_PAID are public because the result screens read their extras under
     * the same keys.
     */
    companion object {
        const val KEY_GOODS_INFO = "payGoodsInfo"
        const val KEY_PAID = "payPaid"
        /**
         * The key under which the map returned by payV2 holds the payment's status.
         */
        private const val RESULT_STATUS = "resultStatus"
        /** the SDK's resultStatus for a payment made */
        private const val STATUS_PAID = "9000"
    }
}
