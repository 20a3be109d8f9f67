/*
 * Builds the settings screen: six views share one click handler that forwards logout, password
 * change and about to a SettingCallback, clears caches on a background thread, switches eye
 * protection on or off, and starts a version check. onActivityCreated draws the eye-protect switch
 * from the "eye_protect" preferences and shows the version name. It adds a dot when the stored
 * "key_need_update" flag is true and computes the cache size off the main thread. The callback is
 * resolved in onStart, so the three forwarding taps do nothing until then. The version check
 * writes the flag that the next onActivityCreated reads.
 */
package com.dravotec.huixue.setting

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.dravotec.huixue.library.data.kodein.AppKodein
import com.dravotec.huixue.library.data.channel.cache.SpSource
import app.permission.OverlayPermissionChecker
import com.dravotec.huixue.pad.user.setting.version.CheckVersionOnSubscribe
import com.dravotec.huixue.library.util.CacheUtils

import com.dravotec.huixue.R
import com.dravotec.huixue.library.base.exception.NotImplementionException
import com.dravotec.huixue.library.base.mvp.BaseFragment
import com.dravotec.huixue.setting.version.CheckPageType
import com.dravotec.huixue.library.common.rx.ktSubscribe

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

import com.bumptech.glide.Glide
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread

import timber.log.Timber
import java.io.File
import java.lang.ref.WeakReference
import java.text.DecimalFormat

class SettingFragment : BaseFragment() {

    // Preference store resolved from the shared Kodein container
    private val spSource: SpSource = AppKodein.kodein.run {
        // This runs in the property initializer, so the container must hold an SpSource binding
        // when the fragment is constructed, not just when its view is created.
        Instance(SettingTypeToken(), null)
    }

    /**
     * Assigned on each onStart, with the parent fragment taking priority over the host activity;
     * before the first onStart it is null and the ?. calls in onClick do nothing.
     */
    private var callback: SettingCallback? = null

    fun onClick(view: View) {
        when (view.id) {
            R.id.logoutBtn -> callback?.onLogout()
            R.id.changePasswordTx -> callback?.gotoChangePassword()
            R.id.aboutBtn -> callback?.gotoAbout()
            R.id.clearCacheTv -> {
                showProgress("正在清理，请稍等...")
                // This first lambda is the failure handler for the background block: if any step
                // below throws, it prints the trace and, while the fragment is still attached,
                // hides the progress and shows the label as cleared anyway.
                doAsync({
                    var weakRef = WeakReference(this)
                    it.printStackTrace()
                    var fragment = weakRef.get()
                    if (fragment != null && !fragment.isDetached) {
                        fragment.activity?.runOnUiThread {
                            dismissProgress()
                            val tv = getView()?.findViewById<TextView>(R.id.cachedSizeTv)
                            if (tv != null) {
                                tv.text = "0.00B"
                            }
                        }
                    }
                }) {
                    // The activity is read once. If the fragment has already lost it, the progress
                    // is hidden and nothing is cleared.
                    val currentActivity = activity
                    if (currentActivity == null) {
                        uiThread {
                            dismissProgress()
                        }
                        return@doAsync
                    }

                    val startTime: Long = System.currentTimeMillis()
                    // ClearCacheTask is queued on the main thread while the disk work below
                    // carries on in this thread. Glide requires clearDiskCache to be called off
                    // the main thread, which this background block satisfies.
                    currentActivity.runOnUiThread(ClearCacheTask(currentActivity))
                    Glide.get(currentActivity).clearDiskCache()

                    // For each non-null cache directory, CacheUtils empties it first, then any
                    // direct children still present are deleted, and finally the directory itself;
                    // File.delete on a directory only succeeds once it is empty.
                    for (it in CacheUtils.getCacheFiles(currentActivity)) {
                        if (it != null) {
                            CacheUtils.deleteFilesByDirectory(it)
                            var files = it.listFiles()
                            if (files != null) {
                                for (it in files) {
                                    it.delete()
                                }
                            }

                            if (it.exists())
                                it.delete()
                        }
                    }

                    var elapsed = System.currentTimeMillis() - startTime

                    // let the clearing take at least two seconds
                    if (elapsed < 2000L) {
                        // For example, clearing that took 350 ms sleeps another 1650 ms, while
                        // clearing that took 2500 ms skips the sleep.
                        Thread.sleep(2000L - elapsed)
                    }

                    // The label is set to zero directly rather than by measuring the directories
                    // again.
                    uiThread {
                        dismissProgress()
                        val tv = getView()?.findViewById<TextView>(R.id.cachedSizeTv)
                        if (tv != null) {
                            tv.text = "0.00B"
                        }
                    }
                }
            }
            R.id.eyeProtectImg -> {
                // With the overlay permission, a tap switches eye protection over and redraws the
                // switch from its new state. Without the overlay permission, the user is sent
                // to the system grant page instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (OverlayPermissionChecker.hasOverlayPermission(requireContext())) {
                        requireView().findViewById<ImageView>(R.id.eyeProtectImg).setImageDrawable(if (EyeProtectHelper.toggle(requireContext())) loadDrawable(R.drawable.icon_switcher_on) else loadDrawable(R.drawable.icon_switcher_off))

                    } else {
                        toast(getString(R.string.overlay_permission_tip))
                        // open the system page that grants the overlay permission
                        val context = requireContext()
                        // This action string is the one the platform defines for the
                        // overlay-permission screen, and the package URI scopes that screen to
                        // this app.
                        val intent = Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + context.packageName))
                        // Starting an activity from a context that is not an Activity needs
                        // FLAG_ACTIVITY_NEW_TASK, or the platform rejects the start.
                        if (context !is Activity) {
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        }
                        // When no installed app handles the intent, nothing is opened and the tap
                        // only shows the toast.
                        if (intent.resolveActivity(context.packageManager) != null) {
                            context.startActivity(intent)
                        } else {
                            Timber.d("")
                        }
                    }
                } else {
                    // Below Android M, only ROMs that CacheUtils.checkRom reports as FLYME or MIUI
                    // need the overlay check. Any other ROM switches eye protection without
                    // checking.
                    if (CacheUtils.checkRom("FLYME")) {
                        if (OverlayPermissionChecker.hasOverlayPermission(requireContext())) {
                            requireView().findViewById<ImageView>(R.id.eyeProtectImg).setImageDrawable(if (EyeProtectHelper.toggle(requireContext())) loadDrawable(R.drawable.icon_switcher_on) else loadDrawable(R.drawable.icon_switcher_off))

                        } else {
                            toast(getString(R.string.overlay_permission_tip))
                        }
                    } else if (CacheUtils.checkRom("MIUI")) {
                        if (OverlayPermissionChecker.hasOverlayPermission(requireContext())) {
                            requireView().findViewById<ImageView>(R.id.eyeProtectImg).setImageDrawable(if (EyeProtectHelper.toggle(requireContext())) loadDrawable(R.drawable.icon_switcher_on) else loadDrawable(R.drawable.icon_switcher_off))

                        } else {
                            toast(getString(R.string.overlay_permission_tip))
                        }
                    } else {
                        requireView().findViewById<ImageView>(R.id.eyeProtectImg).setImageDrawable(if (EyeProtectHelper.toggle(requireContext())) loadDrawable(R.drawable.icon_switcher_on) else loadDrawable(R.drawable.icon_switcher_off))

                    }
                }
            }
            R.id.checkVersionKey -> {
                // With BackpressureStrategy.DROP, values emitted while the subscriber has no
                // outstanding demand are discarded rather than buffered.
                val hasNewVersionCheck = Flowable.create(CheckVersionOnSubscribe(requireActivity(), true, CheckPageType.ABOUT), BackpressureStrategy.DROP)
                // Each emitted boolean overwrites "key_need_update". The dot next to the version
                // text is only redrawn the next time onActivityCreated runs.
                hasNewVersionCheck.ktSubscribe { it ->
                    spSource.yxSp.putBoolean("key_need_update", it)
                }

            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_setting, container, false)
    }

    fun loadDrawable(resId: Int): Drawable {
        // The !! turns a missing drawable into a NullPointerException. requireContext throws when
        // the fragment is not attached, so this is only for use while attached.
        return ContextCompat.getDrawable(requireContext(), resId)!!
    }


    @SuppressLint("SetTextI18n")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Every view below gets the same handler, and onClick tells them apart by view id.
        val clickListener: (View) -> Unit = this::onClick
        val views: Array<View> = arrayOf(
                requireView().findViewById(R.id.eyeProtectImg) as ImageView,
                requireView().findViewById(R.id.clearCacheTv) as TextView,
                requireView().findViewById(R.id.checkVersionKey) as TextView,
                requireView().findViewById(R.id.changePasswordTx) as TextView,
                requireView().findViewById(R.id.logoutBtn) as TextView,
                requireView().findViewById(R.id.aboutBtn) as TextView
        )
        views.forEach {
            it.setOnClickListener(ClickListener(clickListener))
        }
        // On M and above, a missing overlay permission forces the switch off and clears the stored
        // flag, so a revoked permission also resets the saved state. Below M, the stored flag is
        // shown as it is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (OverlayPermissionChecker.hasOverlayPermission(requireContext())) {
                requireView().findViewById<ImageView>(R.id.eyeProtectImg).setImageDrawable(if (requireContext().getSharedPreferences("eye_protect", Context.MODE_PRIVATE).getBoolean("KEY_EYE_PROJECT_MODE", false)) loadDrawable(R.drawable.icon_switcher_on) else loadDrawable(R.drawable.icon_switcher_off))

            } else {
                requireView().findViewById<ImageView>(R.id.eyeProtectImg).setImageDrawable(loadDrawable(R.drawable.icon_switcher_off))
                requireContext().getSharedPreferences("eye_protect", Context.MODE_PRIVATE).edit().putBoolean("KEY_EYE_PROJECT_MODE", false).apply()
            }
        } else {
            requireView().findViewById<ImageView>(R.id.eyeProtectImg).setImageDrawable(if (requireContext().getSharedPreferences("eye_protect", Context.MODE_PRIVATE).getBoolean("KEY_EYE_PROJECT_MODE", false)) loadDrawable(R.drawable.icon_switcher_on) else loadDrawable(R.drawable.icon_switcher_off))

        }
        val tv = requireView().findViewById(R.id.versionTv) as TextView
        val versionName = requireContext().packageManager.getPackageInfo(requireContext().packageName, 0).versionName
        tv.text = "版本：$versionName"

        // This flag is written by the version check started from checkVersionKey.
        val needNewVersion = spSource.yxSp.getBoolean("key_need_update", false)
        if (needNewVersion) {
            val versionTv = requireView().findViewById(R.id.versionTv) as TextView
            val drawable: Drawable? = ContextCompat.getDrawable(requireContext(), R.drawable.setting_version_dot)
            if (drawable != null) {
                // setCompoundDrawables draws a drawable using the bounds it already has, so the
                // bounds are set to its intrinsic size first.
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                versionTv.setCompoundDrawables(null, null, drawable, null)
            }
            // The padding value is in pixels, not dp.
            versionTv.compoundDrawablePadding = 4
        }

        doAsync {
            // The fragment's context is read when the background block runs, not when it is
            // queued.
            var array: Array<File?> = CacheUtils.getCacheFiles(context)
            var size = 0L
            array.forEach {
                if (it == null) {
                    size += 0L
                } else {
                    val folderSize = CacheUtils.getFolderSize(it)
                    size += folderSize
                }
            }
            var currentSize = size
            var currentSizeStr: String? = if (currentSize <= 0L) {
                "0.00B"
            } else {
                var d: DecimalFormat = DecimalFormat("#.00")
                when {
                    // Infix shl binds tighter than <, so the limits are 1 MB and 1 GB. For
                    // example, 1536 bytes gives 1.5, formatted "1.50KB"; 3145728 bytes gives
                    // "3.00MB"; 500 bytes gives "500.00B"; zero or less is "0.00B".
                    currentSize >= 1024 -> if (currentSize < (1 shl 20)) {
                        d.format(currentSize.toDouble() / 1024.0) + "KB"

                    } else if (currentSize < 1 shl 30) {
                        d.format(currentSize.toDouble() / (1 shl 20)) + "MB"

                    } else {
                        d.format(currentSize.toDouble() / (1 shl 30)) + "GB"

                    }
                    else -> d.format(currentSize.toDouble()) + "B"

                }
            }
            uiThread {
                // view is null if the view was destroyed before the size finished computing, and
                // then the label update is skipped.
                val sizeTv = view?.findViewById<TextView>(R.id.cachedSizeTv)
                if (sizeTv != null) {
                    sizeTv.text = currentSizeStr
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        // The parent fragment is tried first, so a nested settings screen reports to its container
        // rather than to the activity.
        callback = parentFragment as? SettingCallback
        if (callback == null) {
            callback = activity as? SettingCallback
        }
        if (callback == null) {
            // Thrown from onStart when neither the parent fragment nor the activity implements
            // SettingCallback, so a host without it fails as soon as the fragment starts.
            throw NotImplementionException("parent container of settingfragment must implement SettingCallback !")
        }
    }


}
