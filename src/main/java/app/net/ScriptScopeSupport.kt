package app.net

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.bridge.TaggedHolder
import app.cache.MultiTypeHolder
import com.google.android.gms.internal.measurement.e_2
import com.google.android.gms.internal.measurement.g_2
import com.google.android.gms.internal.measurement.o_2
import com.google.android.gms.internal.measurement.r_2

// What ScriptScope reads from its interpreter, its stack-trace holder and the pager it serves.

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

/** ViewPager2's user-input flag, current item and layout manager (as it reads its layout direction). */
val ViewPager2.E0: Boolean
    get() = isUserInputEnabled

val ViewPager2.e: Int
    get() = currentItem

val ViewPager2.m: ViewPager2
    get() = this

/** The layout direction (1: right to left). */
fun ViewPager2.z(): Int = layoutDirection

/** RecyclerView.Adapter.getItemCount. */
fun RecyclerView.Adapter<*>.a(): Int = itemCount
