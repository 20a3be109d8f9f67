/*
 * Opens the result page fragment through ARouter, handing it this activity's intent extras as its
 * arguments, and adds it to R.id.container only when no fragment is there yet.
 */
package com.dravotec.huixue.pay.ui.result

import android.os.Bundle
import android.support.v4.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.dravotec.huixue.R
import com.dravotec.huixue.library.base.mvp.BaseActivity
import com.dravotec.huixue.library.common.fragment.FragmentLauncher

/** 支付结果: hosts the result page (/hx_pay/payResultFragment) with this screen's extras. */
@Route(path = "/hx_pay/payResultActivity")
class PayResultActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_result)
        // a restored page is kept
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {
            // The extras from the payment screen (paid flag and GoodsInfo) become the fragment's
            // arguments. The cast fails if the route yields no Fragment.
            val fragment = ARouter.getInstance().build("/hx_pay/payResultFragment").with(intent.extras).navigation() as Fragment
            FragmentLauncher.addFragment(this, fragment, R.id.container, "PayResultFragment")
        }
    }
}
