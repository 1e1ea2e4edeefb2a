package app.net

import app.bridge.TaggedHolder
import app.cache.MultiTypeHolder
import com.google.android.gms.internal.measurement.e_2
import com.google.android.gms.internal.measurement.g_2
import com.google.android.gms.internal.measurement.o_2
import com.google.android.gms.internal.measurement.r_2

// What ScriptScope reads from its interpreter and its stack-trace holder.

/**
 * The interpreter's step for one node in [scope]: a name is looked up in the scope chain, a
 * statement list runs in a child scope, a stop value is unwrapped, any other value is itself.
 */
fun TaggedHolder.resolveFunction(scope: ScriptScope, node: o_2): o_2 = when (node) {
    is r_2 -> scope.resolve(node.b) ?: o_2.R
    is e_2 -> scope.createChild().execute(node)
    is g_2 -> node.value
    else -> node
}

/** The stack trace without the holder's own frames (app.cache), at most 50 frames. */
fun MultiTypeHolder.trimStackTrace(trace: Array<StackTraceElement>): List<StackTraceElement> =
    trace.filterNot { it.className.startsWith(MultiTypeHolder::class.java.name) }.take(50)
