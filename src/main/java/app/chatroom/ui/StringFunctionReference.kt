/*
 * Bound function reference whose invoke stores its String argument in the MutableLiveData it is
 * bound to, and then returns Unit. Both kinds behave the same way. The argument must be a String
 * and the receiver a MutableLiveData, or the casts throw.
 */
package app.chatroom.ui

import androidx.lifecycle.MutableLiveData
import kotlin.jvm.internal.FunctionReferenceImpl

class StringFunctionReference(
    arity: Int,
    receiver: Any,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? {
        when (kind) {
            0 -> {
                val p1 = p as String
                (receiver as MutableLiveData<String>).setValue(p1)
            }
            else -> {
                val p1 = p as String
                (receiver as MutableLiveData<String>).setValue(p1)
            }
        }
        return Unit
    }
}
