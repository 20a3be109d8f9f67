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
        // Below KitKat there is nothing to check, so permission counts as granted.
        var ret = true
        val version = Build.VERSION.SDK_INT
        if (version >= Build.VERSION_CODES.M) {
            ret = Settings.canDrawOverlays(context)
        } else if (version >= Build.VERSION_CODES.KITKAT) {
            if (version >= Build.VERSION_CODES.KITKAT) {
                val manager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
                // Any reflection failure is logged and leaves ret true, so it also counts as
                // granted.
                try {
                    // checkOp(int, int, String) is hidden, so it is reached by reflection; op 24 is the overlay op
                    val method = AppOpsManager::class.java.getDeclaredMethod(
                        "checkOp", Int::class.java, Int::class.java, String::class.java)
                    val result = method.invoke(manager, 24, Process.myUid(), context.packageName)
                    // 0 is AppOpsManager.MODE_ALLOWED.
                    ret = 0 == (result as Int)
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
        }
        return ret
    }
}
