package script

import app.bridge.TaggedHolder
import app.net.ScriptScope
import com.google.android.gms.internal.measurement.o_2

/** The interpreter evaluates [node] in [scope] (EventUtils.callFunction's hasOwnProperty argument). */
fun TaggedHolder.evaluate(scope: ScriptScope, node: o_2): o_2 = scope.evaluate(node)
