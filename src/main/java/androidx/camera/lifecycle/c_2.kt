/*
 * Adapts one object to several single-method callback interfaces, so that whichever interface a
 * caller uses reaches the `target` it was built with. Each interface method casts `target` to the
 * type it needs and forwards to it or reads from it. `kind` only selects a branch in onChanged,
 * and every branch there does the same thing.
 */
package androidx.camera.lifecycle

import android.content.Context
import android.support.v4.media.session.f

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import b7.g_2

import app.forum.ui.ArticleListFragment
import app.forum.ui.ArticleListResetJob

import g4.j_2

import kotlinx.coroutines.launch

import o0.i_2

import w7.h_2

import x.q_2

import x4.s_2

/**
 * Only onChanged reads kind. Every other method casts target to its own type, so target must match the
 * method that will be called.
 */
class c_2(@JvmField val kind: Int, @JvmField val target: Any?) :
    m.a_2, c0.a_2, i_2, h_2, s_2, Observer<Any?>, r2.i_2 {

    /**
     * Returns the `j` value held by the `q_2` target and ignores the argument.
     */
    override fun apply(p0: Void?): a9.a_2 {
        return (target as q_2).j
    }

    /**
     * Writes `p0` into the shared `e_2.e` instance and returns that same instance, so each call
     * replaces the `d` left by the previous one.
     */
    override fun apply(p0: q_2): e_2 {
        val provider = e_2.e
        provider.d = p0
        f.v(target as Context)
        return provider
    }

    override fun b() {
        val fragment = target as ArticleListFragment
        val event = "refresh_gesture"
        val owner = fragment.viewLifecycleOwner
        // Launched in the view lifecycle scope rather than the fragment's, so the reset job is
        // cancelled when the fragment's view is destroyed.
        owner.lifecycleScope.launch(block = ArticleListResetJob(fragment))
        android.support.v4.media.b_2.u("clickForumFunction", event)
    }

    /**
     * Does nothing unless `z` is true.
     */
    override fun c(z: Boolean) {
        val source = target as String
        if (z) {
            try {
                val data = d5.a_2(source)
                // Only forwards data whose `b` and `c` are both set; `data.a` and the whole
                // object's string form go to `g_2.i0`.
                if (data.b != null && data.c != null) {
                    g_2.i0(data.a, data.toString())
                }
            } catch (e: Exception) {
                // Unreadable data is ignored.
            }
        }
    }

    /**
     * Hands the target future, `p0` and the executor from `x.c_2.e()` to `c0.f.f` with a false
     * flag, and returns a label that names the future.
     */
    override fun h(p0: o0.h_2): String {
        val executor = x.c_2.e()
        val future = target as a9.a_2
        c0.f.f(false, future, p0, executor)
        return "nonCancellationPropagating[$future]"
    }

    override fun onChanged(p0: Any?) {
        when (kind) {
            // Kinds 6 to 13 return right away, but the call made is the same as in every other
            // branch.
            6, 7, 8, 9, 10, 11, 12, 13 -> {
                target as (Any?) -> Unit
                target.invoke(p0)
                return
            }

            14 -> {
                target as (Any?) -> Unit
                target.invoke(p0)
            }

            15, 16, 17, 18 -> {
                target as (Any?) -> Unit
                target.invoke(p0)
            }

            20, 21, 22 -> {
                target as (Any?) -> Unit
                target.invoke(p0)
            }

            23, 24 -> {
                target as (Any?) -> Unit
                target.invoke(p0)
            }

            25, 26, 27, 28 -> {
                target as (Any?) -> Unit
                target.invoke(p0)
            }

            else -> {
                target as (Any?) -> Unit
                target.invoke(p0)
            }
        }
    }

    /**
     * Ignores `p0` and builds the result from the `db.f` target alone.
     */
    override fun t(p0: Any?): w7.o_2 {
        return j_2.j(target as db.f)
    }
}
