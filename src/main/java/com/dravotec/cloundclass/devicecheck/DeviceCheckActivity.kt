/*
 * Starts the SDK device test in onCreate with itself as listener, and appends one inflated row per
 * reported item, selected when that item passed. onFinished only records completion in finished.
 */
package com.dravotec.cloundclass.devicecheck

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import com.dravotec.huixue.R
import com.dravotec.huixue.library.base.mvp.BaseActivity
import kotlinx.android.synthetic.main.activity_device_check.*
import sdk.classroom.client.DeviceTest

/** Checks the devices a classroom needs, one row per device as the test reports it. */
class DeviceCheckActivity : BaseActivity(), DeviceTest.Listener {

    var finished = false
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_device_check)
        backIv.setOnClickListener { finish() }
        DeviceTest.start(this, this)
    }

    override fun onItemChecked(item: DeviceTest.Item, passed: Boolean) {
        // Results that arrive once the screen is closing are dropped instead of adding rows.
        if (isFinishing) return
        // Inflating against itemLayout without attaching gives the row that parent's layout params
        // before addView.
        val row = LayoutInflater.from(this).inflate(R.layout.item_device_check, itemLayout, false) as TextView
        row.text = item.name
        row.isSelected = passed
        itemLayout.addView(row)
    }

    override fun onFinished() {
        finished = true
    }
}
