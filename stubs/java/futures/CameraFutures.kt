// Stand-ins for CameraX's future helpers (FutureChain, Futures, ListFuture, the provider future, the completion runnable): only the members the dispatchers call.
package futures

import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.lifecycle.e_2
import androidx.concurrent.futures.ResolvableFuture
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executor
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

/** Stand-in for the camera-provider future a camera screen waits on; get() gives the provider as e_2. */
class CameraProviderFuture(@JvmField val future: ListenableFuture<ProcessCameraProvider>) {
    fun get(): Any = e_2(future.get())

    fun addListener(listener: Runnable, executor: Executor) {
        future.addListener(listener, executor)
    }
}

/** Stand-in for CameraX's FutureChain: a ListenableFuture that forwards to the future it wraps. */
open class FutureChain(@JvmField val delegate: ListenableFuture<Any?>) : ListenableFuture<Any?> {
    override fun addListener(listener: Runnable, executor: Executor) = delegate.addListener(listener, executor)
    override fun cancel(mayInterruptIfRunning: Boolean): Boolean = delegate.cancel(mayInterruptIfRunning)
    override fun isCancelled(): Boolean = delegate.isCancelled
    override fun isDone(): Boolean = delegate.isDone
    override fun get(): Any? = delegate.get()
    override fun get(timeout: Long, unit: TimeUnit): Any? = delegate.get(timeout, unit)

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun from(future: ListenableFuture<*>): FutureChain =
            future as? FutureChain ?: FutureChain(future as ListenableFuture<Any?>)
    }
}

/** Stand-in for CameraX's Futures: transform and wrap. */
object Futures {
    /**
     * When the input completes, applies the function (a Function, a Kotlin function, or any object
     * with a one-argument apply) on the executor; a future result is chained.
     */
    @JvmStatic
    fun transform(input: ListenableFuture<*>, function: Any, executor: Executor): FutureChain {
        val out = ResolvableFuture.create<Any?>()
        input.addListener({
            try {
                val value = input.get()
                executor.execute {
                    try {
                        val result = applyFunction(function, value)
                        if (result is ListenableFuture<*>) out.setFuture(result as ListenableFuture<Any?>) else out.set(result)
                    } catch (t: Throwable) {
                        out.setException(t)
                    }
                }
            } catch (t: Throwable) {
                if (input.isCancelled) out.cancel(false) else out.setException(t.cause ?: t)
            }
        }, Executor { it.run() })
        return FutureChain(out)
    }

    @Suppress("UNCHECKED_CAST")
    private fun applyFunction(function: Any, value: Any?): Any? = when (function) {
        is androidx.arch.core.util.Function<*, *> -> (function as androidx.arch.core.util.Function<Any?, Any?>).apply(value)
        is Function1<*, *> -> (function as (Any?) -> Any?).invoke(value)
        else -> function.javaClass.methods.first { it.name == "apply" && it.parameterTypes.size == 1 }.invoke(function, value)
    }

    /** A ListenableFuture view of a plain future (already done, or waited for on first get). */
    @JvmStatic
    fun wrap(future: Any?): ListenableFuture<Any?> {
        if (future is ListenableFuture<*>) return FutureChain.from(future)
        val out = ResolvableFuture.create<Any?>()
        try {
            out.set(if (future is Future<*>) future.get() else future)
        } catch (t: Throwable) {
            out.setException(t.cause ?: t)
        }
        return out
    }
}

/**
 * Stand-in for CameraX's ListFuture: completes with the list of the inputs' results once all are
 * done; with allMustSucceed a failed input fails it, otherwise a failed input gives null.
 */
class SurfaceListFuture(
    @JvmField val futures: List<ListenableFuture<*>?>,
    @JvmField val allMustSucceed: Boolean,
    @JvmField val executor: Executor,
) : ListenableFuture<Any?> {
    @JvmField val innerFuture: ResolvableFuture<Any?> = ResolvableFuture.create()
    private val results = arrayOfNulls<Any?>(futures.size)
    private var remaining = futures.size

    init {
        if (futures.isEmpty()) innerFuture.set(ArrayList<Any?>())
        futures.forEachIndexed { i, f ->
            if (f == null) done(i, null) else f.addListener({
                try {
                    done(i, f.get())
                } catch (t: Throwable) {
                    if (allMustSucceed) innerFuture.setException(t.cause ?: t) else done(i, null)
                }
            }, executor)
        }
    }

    private fun done(index: Int, value: Any?) {
        val last = synchronized(this) {
            results[index] = value
            --remaining == 0
        }
        if (last) innerFuture.set(results.toList())
    }

    override fun addListener(listener: Runnable, executor: Executor) = innerFuture.addListener(listener, executor)
    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        for (f in futures) f?.cancel(mayInterruptIfRunning)
        return innerFuture.cancel(mayInterruptIfRunning)
    }
    override fun isCancelled(): Boolean = innerFuture.isCancelled
    override fun isDone(): Boolean = innerFuture.isDone
    override fun get(): Any? = innerFuture.get()
    override fun get(timeout: Long, unit: TimeUnit): Any? = innerFuture.get(timeout, unit)
}

/** Stand-in for CameraX's Futures callback runnable: tells the callback the future's result or failure. */
class CompletionRunnable(@JvmField val kind: Int, @JvmField val future: Future<*>, @JvmField val callback: futurecallbacks.ConfigureCallback) : Runnable {
    override fun run() {
        val value = try {
            future.get()
        } catch (t: Throwable) {
            callback.onFailure(t.cause ?: t)
            return
        }
        callback.onSuccess(value)
    }
}

/** Stand-in for a CameraX completer-backed future: complete() settles it. */
class FutureCompleter {
    @JvmField val future: ResolvableFuture<Any?> = ResolvableFuture.create()

    fun complete(value: Any?) {
        future.set(value)
    }
}
