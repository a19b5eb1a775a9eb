// Stand-in for Anko 0.10 (org.jetbrains.anko): doAsync and the TextView resource properties.
package org.jetbrains.anko

import android.support.v4.content.ContextCompat
import android.util.TypedValue
import android.widget.TextView
import java.lang.ref.WeakReference
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)

/**
 * The threads here are daemon threads; Anko's own pool, made by Executors.newScheduledThreadPool,
 * uses the default non-daemon threads.
 */
private val backgroundExecutor: ExecutorService =
    Executors.newFixedThreadPool(2 * Runtime.getRuntime().availableProcessors()) { r -> Thread(r).apply { isDaemon = true } }

/** Runs task on a background thread; a throwable it raises goes to exceptionHandler (printed when none). */
fun <T> T.doAsync(
    exceptionHandler: ((Throwable) -> Unit)? = null,
    task: AnkoAsyncContext<T>.() -> Unit
): Future<Unit> {
    val context = AnkoAsyncContext(WeakReference(this))
    return backgroundExecutor.submit<Unit> {
        try {
            context.task()
        } catch (t: Throwable) {
            if (exceptionHandler != null) exceptionHandler(t) else t.printStackTrace()
        }
    }
}

var TextView.textColorResource: Int
    get() = throw UnsupportedOperationException("'textColorResource' property does not have a getter")
    set(v) = setTextColor(ContextCompat.getColor(context, v))

var TextView.textSizeDimen: Int
    get() = throw UnsupportedOperationException("'textSizeDimen' property does not have a getter")
    set(v) = setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(v))
