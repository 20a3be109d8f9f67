package com.dravotec.huixue.pad.user.setting.version

import android.app.Activity
import android.widget.Toast
import com.dravotec.huixue.AppUtils
import com.dravotec.huixue.library.common.error.extractMessage
import com.dravotec.huixue.setting.version.CheckPageType
import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe

/**
 * Asks the server for the newest version and emits whether it is newer than this app. With
 * [showResult] (a check the user asked for) the answer is also shown: the update prompt, or a
 * note that this version is the newest. A failed check emits nothing.
 */
class CheckVersionOnSubscribe(private val activity: Activity, private val showResult: Boolean,
                              private val pageType: CheckPageType) : FlowableOnSubscribe<Boolean> {

    override fun subscribe(emitter: FlowableEmitter<Boolean>) {
        emitter.setDisposable(AppUtils.latestVersion(pageType).subscribe({ version ->
            val newer = AppUtils.isNewer(activity, version)
            if (showResult) {
                if (newer) AppUtils.showUpdateDialog(activity, version)
                else Toast.makeText(activity, "已是最新版本", Toast.LENGTH_SHORT).show()
            }
            emitter.onNext(newer)
            emitter.onComplete()
        }, {
            if (showResult) Toast.makeText(activity, it.extractMessage(), Toast.LENGTH_SHORT).show()
            emitter.onComplete()
        }))
    }
}
