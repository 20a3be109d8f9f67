/*
 * Reads the paid flag and the GoodsInfo from its arguments, which the hosting activity fills from
 * its intent. It then shows paid or unpaid, the course name and the amount (price minus discount).
 * Done finishes the hosting activity.
 */
package com.dravotec.huixue.pay.ui.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.dravotec.huixue.R
import com.dravotec.huixue.library.base.mvp.BaseFragment
import com.dravotec.huixue.library.data.channel.api.entities.request.GoodsInfo
import com.dravotec.huixue.library.extensions.formatPrice
import com.dravotec.huixue.library.extensions.onClick
import com.dravotec.huixue.pay.ui.pay.PaymentActivity
import kotlinx.android.synthetic.main.fragment_pay_result.*

/** Says whether the order was paid, with the course and the amount; done closes the screen. */
@Route(path = "/hx_pay/payResultFragment")
class PayResultFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_pay_result, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Missing arguments or a missing key count as unpaid.
        val paid = arguments?.getBoolean(PaymentActivity.KEY_PAID) ?: false
        val goodsInfo = arguments?.getParcelable<GoodsInfo>(PaymentActivity.KEY_GOODS_INFO)
        payResultTv.setText(if (paid) R.string.pay_result_paid else R.string.pay_result_unpaid)
        // With no GoodsInfo the name and the amount are set to null, so both views show nothing.
        payResultNameTv.text = goodsInfo?.name
        payResultAmountTv.text = goodsInfo?.let { (it.price - it.disCount).formatPrice() }
        // Finishing the activity rather than popping the fragment closes the whole result screen
        // at once.
        payResultDoneBtn.onClick { requireActivity().finish() }
    }
}
