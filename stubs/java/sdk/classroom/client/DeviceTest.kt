// Stand-in for the classroom SDK's device test (no camera, microphone or audio engine here): it
// reports what the system says about each device the classroom needs, one item after the other.
package sdk.classroom.client

import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioManager
import android.net.ConnectivityManager
import android.os.Handler
import android.os.Looper

object DeviceTest {

    enum class Item { NETWORK, CAMERA, MICROPHONE, SPEAKER }

    interface Listener {
        fun onItemChecked(item: Item, passed: Boolean)
        fun onFinished()
    }

    /** Checks every item on the main thread, a moment apart, and tells [listener]. */
    fun start(context: Context, listener: Listener) {
        val handler = Handler(Looper.getMainLooper())
        Item.values().forEachIndexed { index, item ->
            handler.postDelayed({ listener.onItemChecked(item, check(context, item)) }, (index + 1) * STEP_MS)
        }
        handler.postDelayed({ listener.onFinished() }, (Item.values().size + 1) * STEP_MS)
    }

    @Suppress("DEPRECATION")
    private fun check(context: Context, item: Item): Boolean = when (item) {
        Item.NETWORK -> (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true
        Item.CAMERA -> context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
        Item.MICROPHONE -> context.packageManager.hasSystemFeature(PackageManager.FEATURE_MICROPHONE)
        Item.SPEAKER -> (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).getStreamMaxVolume(AudioManager.STREAM_MUSIC) > 0
    }

    private const val STEP_MS = 300L
}
