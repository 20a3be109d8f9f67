/*
 * Reports whether the app may draw overlays, choosing the check by API level. From M on it asks
 * Settings.canDrawOverlays. From KitKat up to M it asks AppOpsManager by reflection. Below KitKat
 * it does no check at all.
 */
package app.permission

import android.app.AppOpsManager
import android.content.Context
import android.os.Build
import android.os.Process
import android.provider.Settings
import com.dravotec.huixue.library.common.error.logError
import java.lang.reflect.InvocationTargetException

object OverlayPermissionChecker {

    fun hasOverlayPermission(context: Context): Boolean {
        // Because granted starts as true, versions below KitKat always report the permission as
        // granted.
        var granted = true
        val version = Build.VERSION.SDK_INT
        if (version >= Build.VERSION_CODES.M) {
            granted = Settings.canDrawOverlays(context)
        } else if (version >= Build.VERSION_CODES.KITKAT) {
            val manager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            // Any reflection failure is logged and leaves granted true.
            try {
                // checkOp(int, int, String) is hidden, so it is reached by reflection; op 24 is the overlay op
                val method = AppOpsManager::class.java.getDeclaredMethod(
                    "checkOp", Int::class.java, Int::class.java, String::class.java)
                // Passes this process's uid and the app's package name, so the check is for the
                // app itself.
                val result = method.invoke(manager, 24, Process.myUid(), context.packageName)
                // Only MODE_ALLOWED counts as granted; any other mode, such as ignored or errored,
                // gives false.
                granted = AppOpsManager.MODE_ALLOWED == (result as Int)
            } catch (e: NoSuchMethodException) {
                e.logError()
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.logError()
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.logError()
                e.printStackTrace()
            }
        }
        return granted
    }
}
