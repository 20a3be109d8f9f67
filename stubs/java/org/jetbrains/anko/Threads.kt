// Stand-in for Anko 0.10 (org.jetbrains.anko): replaces its runOnUiThread on Context and its
// doAsync { ... uiThread { ... } } helpers (work on a background pool, results back on the main thread).
package org.jetbrains.anko

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

private val backgroundPool: ExecutorService by lazy {
    Executors.newFixedThreadPool(maxOf(2, Runtime.getRuntime().availableProcessors())) { runnable ->
        Thread(runnable, "anko-async").apply { isDaemon = true }
    }
}

private fun onMainThread(block: () -> Unit) {
    if (Looper.myLooper() === Looper.getMainLooper()) block() else mainHandler.post(block)
}

/** Runs f on the main thread: now when already there, else posted to it. */
fun Context.runOnUiThread(f: Context.() -> Unit) {
    onMainThread { f() }
}

/** What a doAsync task runs in: a weak reference to the object doAsync was called on. */
class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)

/**
 * Runs task on a background thread. If it throws, exceptionHandler (when given) gets the error on
 * that background thread.
 */
fun <T> T.doAsync(
    exceptionHandler: ((Throwable) -> Unit)? = null,
    task: AnkoAsyncContext<T>.() -> Unit
): Future<Unit> {
    val context = AnkoAsyncContext(WeakReference(this))
    return backgroundPool.submit<Unit> {
        try {
            context.task()
        } catch (error: Throwable) {
            exceptionHandler?.invoke(error)
        }
    }
}

/**
 * Runs f on the main thread with the object doAsync was called on; false (and nothing runs) when
 * that object has been garbage collected.
 */
fun <T> AnkoAsyncContext<T>.uiThread(f: (T) -> Unit): Boolean {
    val receiver = weakRef.get() ?: return false
    onMainThread { f(receiver) }
    return true
}
