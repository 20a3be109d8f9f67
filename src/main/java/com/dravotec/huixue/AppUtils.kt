/*
 * Fetches the latest version from VersionService on an IO thread and compares its versionCode with
 * the installed package's. When the server's is higher, a dialog shows its name and description,
 * and its positive button opens the download URL. updateApp chains these steps for the home page;
 * latestVersion, isNewer and showUpdateDialog can also be used separately.
 */
package com.dravotec.huixue

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.dravotec.huixue.library.data.channel.api.VersionService
import com.dravotec.huixue.library.data.channel.api.entities.respond.AppVersion
import com.dravotec.huixue.library.data.kodein.AppKodein
import com.dravotec.huixue.library.dialog.DialogUtils
import com.dravotec.huixue.setting.version.CheckPageType
import com.github.salomonbrys.kodein.instance
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/** The app's own version against the newest one the server offers. */
object AppUtils {

    /** Offers the newer version, when the server has one. */
    @JvmStatic
    fun updateApp(activity: Activity) {
        // The empty error handler swallows failures, so a failed check simply shows nothing.
        latestVersion(CheckPageType.HOME).subscribe({ if (isNewer(activity, it)) showUpdateDialog(activity, it) }, {})
    }

    /** The server's newest version, delivered on the main thread; a refused answer gives none. */
    fun latestVersion(pageType: CheckPageType): Flowable<AppVersion> =
            AppKodein.kodein.instance<VersionService>().latestVersion(pageType.type)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter { it.isSuccess() && it.data != null }
                    .map { it.data!! }

    /**
     * The int versionCode of PackageInfo is deprecated, and it is the value compared here.
     */
    @Suppress("DEPRECATION")
    fun isNewer(context: Context, version: AppVersion) =
            version.versionCode > context.packageManager.getPackageInfo(context.packageName, 0).versionCode

    fun showUpdateDialog(activity: Activity, version: AppVersion) {
        DialogUtils.show(activity) {
            setDialogTitle("发现新版本 " + version.versionName)
            setContent(version.description)
            setNegativeButton("以后再说")
            setPositiveButton("立即更新") {
                // ACTION_VIEW on the URL hands the download to an app that handles the link.
                activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(version.downloadUrl)))
            }
        }
    }
}
