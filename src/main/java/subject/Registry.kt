/*
 * Holds four untyped fields whose meaning depends on which constructor built the instance, and
 * every method casts them to the types it expects. Kind 7 gives a main-thread timer for `u8.h_2`
 * records: the record in `items` is the one being shown, `state` holds the next one, and pause,
 * resume, scheduleTimeout and showNext move records through it under `lock`. Any other kind builds
 * an evaluation scope that evaluate runs entries against. The typeface constructor turns a
 * metadata list into a char table and an `r_2` lookup structure. The no-argument constructor
 * leaves every field null for builder use through build, while the action-mode methods expect a
 * callback, a context, a wrapper list and a menu map.
 */
package subject

import android.content.Context
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem

import androidx.emoji2.text.m_2
import androidx.emoji2.text.r_2

import com.google.android.gms.internal.measurement.e1_2
import com.google.android.gms.internal.measurement.f5_2
import com.google.android.gms.internal.measurement.n_2
import com.google.android.gms.internal.measurement.o_2
import com.google.android.gms.internal.measurement.p_2
import com.google.android.gms.internal.measurement.u8_2
import com.google.android.gms.internal.measurement.z2_2

import app.net.h_2

import j.l_2
import j.s_2
import j.z_2

import java.nio.ByteBuffer
import java.util.ArrayList
import java.util.HashMap

import k6.f

import p1.a0_2

import q9.r0_2

import s3.e_2

class Registry {
    @JvmField
    var lock: Any? = null
    @JvmField
    var items: Any? = null
    @JvmField
    var handler: Any? = null
    @JvmField
    var state: Any? = null

    /**
     * Kind 7 sets up only the lock and a main-looper Handler that calls back into this instance.
     * Any other kind creates the evaluator and scope and registers "require" and a
     * "runtime.counter" value that starts at 0.0.
     */
    constructor(kind: Int) {
        when (kind) {
            7 -> {
                lock = Any()
                handler = Handler(Looper.getMainLooper(), f(1, this))
            }
            else -> {
                val evaluator = je.a_2(9)
                lock = evaluator
                val scope = h_2(null, evaluator)
                items = scope
                handler = scope.d()
                val requirer = f5_2(3)
                state = requirer
                scope.i("require", u8_2(requirer))
                val platform = e1_2.b
                (requirer.c as HashMap<Any?, Any?>).put("internal.platform", platform)
                scope.i("runtime.counter", com.google.android.gms.internal.measurement.h_2(0.0))
            }
        }
    }

    constructor(typeface: Typeface?, metadataList: z1.b_2) {
        state = typeface
        lock = metadataList
        items = r_2(1024)
        // An offset of 0 means the list field is absent, and the size is then 0.
        val listOffset = metadataList.a(6)
        val metadataListSize: Int = if (listOffset != 0) {
            val position = listOffset + metadataList.a
            // The stored int is relative to `position`, and the first int at the target is the
            // list length.
            val vector = (metadataList.d as ByteBuffer).getInt(position) + position
            (metadataList.d as ByteBuffer).getInt(vector)
        } else 0
        // Each entry gets two chars because a code point outside the BMP needs a surrogate pair;
        // entry `i` writes at index `i * 2`, so 3 entries use 6 chars.
        handler = CharArray(metadataListSize * 2)

        for (i in 0 until metadataListSize) {
            val metadata = m_2(this, i)
            val item: a0_2 = metadata.c()
            val idOffset = item.a(4)
            // The code point falls back to 0 when the entry has no id field.
            val codepoint = if (idOffset != 0) (item.d as ByteBuffer).getInt(idOffset + item.a) else 0
            Character.toChars(codepoint, handler as CharArray, i * 2)
            // A length of at least 1 is required because the range added next ends at `b() - 1`.
            android.support.v4.media.session.f.e("invalid metadata codepoint length", metadata.b() > 0)
            (items as r_2).a(metadata, 0, metadata.b() - 1)
        }
    }

    /**
     * Leaves all four fields null, so build reports all four as missing until they are set.
     */
    constructor()

    fun addFetcher(fetcher: e_2, type: Class<*>) { (items as MutableList<Pair<e_2, Class<*>>>).add(fetcher to type) }

    fun addMapper(mapper: u3.b_2, type: Class<*>) { (handler as MutableList<Pair<u3.b_2, Class<*>>>).add(mapper to type) }

    /**
     * Gathers the name of each null field into one message. With only `lock` and `state` null, for
     * example, the message is "Missing required properties: platform jailbroken". After that
     * check, `handler`, `items`, `lock` and `state` become the version, build version, platform
     * and jailbroken values.
     */
    fun build(): r0_2 {
        var missing = ""
        if (lock == null) missing += " platform"
        if (handler == null) missing += " version"
        if (items == null) missing += " buildVersion"
        if (state == null) missing += " jailbroken"
        check(missing.isEmpty()) { "Missing required properties:$missing" }
        return r0_2(
            handler as String,
            items as String,
            lock as Int,
            state as Boolean,
        )
    }

    companion object {
        @JvmField
        var instance: Registry? = null

        /**
         * Creates the kind-7 timer on first use and returns that same instance afterwards.
         */
        @JvmStatic
        fun getInstance(): Registry {
            if (instance == null) {
                instance = Registry(7)
            }
            return instance!!
        }
    }

    /**
     * Returns false when the record's callback can no longer be obtained. Otherwise it cancels the
     * record's pending timeout and sends message 1 to `u8.f.n` with `event` as arg1 and the
     * callback's `a` as payload.
     */
    fun dispatchMessage(record: u8.h_2, event: Int): Boolean {
        (record.a.get() as u8.e_2?)?.let { callback ->
            (handler as Handler).removeCallbacksAndMessages(record)
            u8.f.n.sendMessage(u8.f.n.obtainMessage(1, event, 0, callback.a))
            return true
        }
        return false
    }

    /**
     * Looks up the wrapper by identity of its mode and skips null slots; on a miss it creates one
     * with the stored context and appends it, so each mode gets one wrapper.
     */
    fun getOrCreateWrapper(mode: i.a_2): i.e_2 {
        val list = items as ArrayList<i.e_2?>
        for (i in 0 until list.size) {
            val wrapper = list[i]
            if (wrapper != null && wrapper.b === mode) {
                return wrapper
            }
        }

        val wrapper = i.e_2(handler as Context, mode)
        list.add(wrapper)
        return wrapper
    }

    fun isCurrent(callback: u8.e_2?): Boolean {
        val current = items as u8.h_2?
        return current != null && callback != null && current.a.get() === callback
    }

    fun onMenuItemClicked(mode: i.a_2, item: MenuItem): Boolean {
        val wrapper = getOrCreateWrapper(mode)
        val menuItem = s_2(
            handler as Context, (item as i1.a_2)
        )
        return (lock as ActionMode.Callback).onActionItemClicked(wrapper, menuItem)
    }

    /**
     * Caches the `z_2` menu per builder in the map held in `state`, so repeated calls hand the
     * callback the same Menu object.
     */
    fun onCreateMenu(mode: i.a_2, menuBuilder: l_2): Boolean {
        val wrapper: i.e_2 = getOrCreateWrapper(mode)
        val menus = state as n0.l_2
        var menu: Menu? = menus.getOrDefault(menuBuilder, null) as Menu?
        if (menu == null) {
            menu = z_2(handler as Context, menuBuilder)
            menus.put(menuBuilder, menu)
        }
        return (lock as ActionMode.Callback).onCreateActionMode(wrapper, menu)
    }

    /**
     * Acts only on the record being shown. Setting `c` and removing its messages stops the pending
     * timeout, and a second pause does nothing.
     */
    fun pause(callback: u8.e_2) {
        synchronized(lock!!) {
            if (isCurrent(callback)) {
                val next = items as u8.h_2
                if (!next.c) {
                    next.c = true
                    (handler as Handler).removeCallbacksAndMessages(next)
                }
            }
        }
    }

    fun resume(callback: u8.e_2) {
        synchronized(lock!!) {
            if (isCurrent(callback)) {
                val next = items as u8.h_2
                if (next.c) {
                    next.c = false
                    // The full duration starts again, because scheduleTimeout reads only
                    // `record.b` and not any time left over.
                    scheduleTimeout(next)
                }
            }
        }
    }

    fun scheduleTimeout(record: u8.h_2) {
        var duration = record.b
        // -2 means the record never times out.
        if (duration == -2) return
        // -1 becomes 1500 ms, and 0 or any other negative value becomes 2750 ms (for example -5
        // gives 2750). Positive values are used as milliseconds.
        if (duration <= 0) {
            duration = if (duration == -1) 1500 else 2750
        }
        (handler as Handler).removeCallbacksAndMessages(record)
        (handler as Handler).sendMessageDelayed(Message.obtain(
            handler as Handler, 0, record), duration.toLong()
        )
    }

    /**
     * Moves the queued record into the current slot and empties the queue. If the record's
     * callback is gone, the current slot is cleared again instead of sending message 0.
     */
    fun showNext() {
        (state as u8.h_2?)?.let { next ->
            items = next
            state = null
            (next.a.get() as u8.e_2?)?.let { callback ->
                u8.f.n.sendMessage(u8.f.n.obtainMessage(0, callback.a))
            } ?: run { items = null }
        }
    }

    /**
     * Runs entries in order and returns only the last result, or `o_2.R` when there are no
     * entries. Only `p_2` and `n_2` values are evaluated by the evaluator in `scope`, and anything
     * else is returned as converted.
     */
    fun evaluate(scope: h_2, vararg entries: z2_2): o_2 {
        var result = o_2.R
        for (entry in entries) {
            val obj: o_2 = p4.f.E(entry)
            m4.l_2.O(items as h_2)
            result = if ((obj is p_2) || (obj is n_2)) {
                (lock as je.a_2).g0(scope, obj)
            } else {
                obj
            }
        }
        return result
    }
}
