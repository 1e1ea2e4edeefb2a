package app.bridge

import android.content.Context
import android.os.Handler
import app.forum.data.InstrumentInjector
import de.MemberRecordsPageEnum
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.perf.session.SessionManager
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import tw.com.ixritix.forum.api.ForumApi

/**
 * 跨模組共用的介面實作集合. 依 kind 分流 get() 與 s() 的行為.
 */
class AppServiceHub(val kind: Int) : b7.d_2, f4.d_2, w7.a_2, lb.b_2,
    p9.a_2, lc.a_2, q5.b_2, z.n_2 {

    /**
     * This constructor always gives kind 17, so get() returns the SessionManager.
     */
    constructor(module: ae.d_2) : this(17)

    /**
     * Kind 17 returns the SessionManager. Every other kind builds a new u5.a_2 on each call.
     */
    override fun get(): Any? = when (kind) {
        17 -> {
            val instance = SessionManager.getInstance()
            b0.g_2.h(instance)
            instance
        }
        else -> {
            val clock = ForumApi()
            val map = HashMap<l5.c_2, u5.b_2>()
            val defaultFlags = Collections.emptySet<u5.d_2>()
            if (defaultFlags == null) {
                throw NullPointerException("Null flags")
            }
            map[l5.c_2.DEFAULT] = u5.b_2(30000L, 86400000L, defaultFlags)
            val highestFlags = Collections.emptySet<u5.d_2>()
            if (highestFlags == null) {
                throw NullPointerException("Null flags")
            }
            map[l5.c_2.HIGHEST] = u5.b_2(1000L, 86400000L, highestFlags)
            if (Collections.emptySet<u5.d_2>() == null) {
                throw NullPointerException("Null flags")
            }
            val veryLowFlags = Collections.unmodifiableSet(HashSet(Arrays.asList(u5.d_2.DEVICE_IDLE)))
            if (veryLowFlags == null) {
                throw NullPointerException("Null flags")
            }
            map[l5.c_2.VERY_LOW] = u5.b_2(86400000L, 86400000L, veryLowFlags)
            // Only three priorities are filled, so this throws as soon as l5.c_2 has more than
            // three values.
            if (map.keys.size < l5.c_2.values().size) {
                throw IllegalStateException("Not all priorities have been configured")
            }
            HashMap<Any, Any>()
            u5.a_2(clock, map)
        }
    }

    override fun d(): String = "refresh_access_token"

    override fun j(): String = "ig_refresh_token"

    /**
     * result.c is 0 when both codes are 0, 1 when the remote code is higher, and otherwise -1. A
     * local code of 0 asks k with true and compares as 0. For example, local 5 and remote 7 give
     * 1, local 7 and remote 7 give -1, and local 0 and remote 3 give 1.
     */
    override fun h(context: Context, appPackageName: String, versionCheckUtils: b7.b_2): b7.c_2 {
        val result = b7.c_2()
        val currentVersionCode = versionCheckUtils.i(context, appPackageName)
        result.a = currentVersionCode
        var compareVersionCode = 0
        val remoteVersionCode: Int
        if (currentVersionCode != 0) {
            remoteVersionCode = versionCheckUtils.k(context, appPackageName, false)
            result.b = remoteVersionCode
        } else {
            remoteVersionCode = versionCheckUtils.k(context, appPackageName, true)
            result.b = remoteVersionCode
        }
        val localVersionCode = result.a
        if (localVersionCode == 0) {
            if (remoteVersionCode == 0) {
                result.c = 0
                return result
            }
        } else {
            compareVersionCode = localVersionCode
        }
        if (compareVersionCode >= remoteVersionCode) {
            result.c = -1
        } else {
            result.c = 1
        }
        return result
    }

    override fun e(error: Int) = Unit

    override fun f(value: Long, text: String?) = Unit

    /**
     * Only kind 10 acts, calling g() when k() is false. The result is always null.
     */
    override fun s(request: w7.o_2): Any? {
        when (kind) {
            10 -> {
                if (!request.k()) request.g()
                return null
            }
            else -> return null
        }
    }

    override fun g(encoderContext: lb.c_2) {
        var pos = encoderContext.d
        val message = encoderContext.a
        val length = message.length
        var digitCount: Int
        if (pos < length) {
            var ch = message[pos]
            digitCount = 0
            // Counts the run of characters accepted by b7.g_2.E from position d. At the end of the
            // message ch keeps the last character, so pos < length ends the loop.
            while (b7.g_2.E(ch) && pos < length) {
                digitCount++
                pos++
                if (pos < length) {
                    ch = message[pos]
                }
            }
        } else {
            digitCount = 0
        }
        // Two such characters are packed into one output char as first*10 + second + 130, so "42"
        // becomes 172. d then advances by 2.
        if (digitCount >= 2) {
            var first = message[encoderContext.d].code
            var second = message[encoderContext.d + 1].code
            if (!b7.g_2.E(first.toChar()) || !b7.g_2.E(second.toChar())) {
                throw IllegalArgumentException("not digits: " + first.toChar() + second.toChar())
            }
            // Subtracting 48 maps '0'..'9' to 0..9.
            first -= 48
            second -= 48
            encoderContext.d((second + first * 10 + 130).toChar())
            encoderContext.d += 2
            return
        }
        // Read before O is called and used only by mode 0.
        var current = encoderContext.a().code
        when (val newMode = b7.g_2.O(message, encoderContext.d, 0)) {
            0 -> {
                if (b7.g_2.G(current.toChar())) {
                    encoderContext.d('\u00eb')
                    current -= 127
                    encoderContext.d(current.toChar())
                    encoderContext.d++
                    return
                }
                encoderContext.d((current + 1).toChar())
                encoderContext.d++
            }
            // Modes 1 to 5 write a one-char marker and set e, but d is not advanced.
            1 -> {
                encoderContext.d('\u00e6')
                encoderContext.e = 1
            }
            2 -> {
                encoderContext.d('\u00ef')
                encoderContext.e = 2
            }
            3 -> {
                encoderContext.d('\u00ee')
                encoderContext.e = 3
            }
            4 -> {
                encoderContext.d('\u00f0')
                encoderContext.e = 4
            }
            5 -> {
                encoderContext.d('\u00e7')
                encoderContext.e = 5
            }
            else -> throw IllegalStateException("Illegal mode: " + newMode)
        }
    }

    override fun a() = Unit

    companion object {
        fun isWarningCode(status: Int): Boolean {
            // 讀取靜態欄位（值未使用）
            InstrumentInjector.serviceHub
            return status == 85 || status == 86 || status == 87 || status == 88 || status == 90 || status == 91 || status == 93
        }

        fun isInfoCode(status: Int): Boolean {
            // 讀取靜態欄位（值未使用）
            InstrumentInjector.serviceHub
            return status == 4 || status == 6 || status == 89
        }

        /**
         * Handler() binds to the calling thread's Looper, so this must run on a thread that has
         * one. A 0 ms delay still runs the callback later, never inline.
         */
        fun postDelayedCallback(status: String, message: String) {
            if (i4.c_2.n()) return
            Handler().postDelayed(c0.e_2(11, status, message), 0L)
        }

        fun postDelayedImageCallback(status: String, img: String, message: String) {
            if (i4.c_2.n()) return
            Handler().postDelayed(a3.b_2(status, img, message), 0L)
        }

        fun logStringMessage(behavior: f4.h0_2, tag: String, string: String) {
            logMessage(behavior, tag, string)
        }

        fun logMessage(behavior: f4.h0_2, tag: String, string: String) {
            f4.u_2.i(behavior)
        }

        fun logFormattedMessage(
            behavior: f4.h0_2,
            tag: String,
            format: String,
            vararg args: Any?,
        ) {
            f4.u_2.i(behavior)
        }

        /**
         * Mapping is by ordinal, so reordering the MemberRecordsPageEnum constants changes the
         * names. pageTabName depends on the same order.
         */
        fun pageQualificationName(page: MemberRecordsPageEnum): String = when (page.ordinal) {
            0 -> "overview"
            1 -> "winRate"
            2 -> "medalQualification"
            3 -> "singleQualification"
            else -> throw NoWhenBranchMatchedException()
        }

        fun pageTabName(page: MemberRecordsPageEnum): String = when (page.ordinal) {
            0 -> "tabOverview"
            1 -> "tabWinrate"
            2 -> "tabMedalfire"
            3 -> "tabSinglekiller"
            else -> throw NoWhenBranchMatchedException()
        }

        fun getInstance(): AppServiceHub {
            if (instance == null) {
                synchronized(AppServiceHub::class.java) {
                    if (instance == null) {
                        val hub = AppServiceHub(0)
                        if (instance != null) {
                            throw RuntimeException("please use getInstance()")
                        }
                        instance = hub
                    }
                }
            }
            return instance!!
        }

        @Volatile private var instance: AppServiceHub? = null
    }

    override fun b(r: z.r0_2) = Unit

    override fun c(): String? = null

    /**
     * Keeps the order of registrar.components. Entries with a non-null a are rebuilt with the same
     * fields except the sixth, which becomes a factory wrapping the name and the original entry.
     */
    fun load(registrar: ComponentRegistrar): List<Any> {
        val list = ArrayList<Any>()
        for (entry in registrar.components) {
            var component = entry
            val name = component.a
            if (name != null) {
                val factory = androidx.camera.lifecycle.d_2(5, name, component)
                component = i9.b_2(name, component.b, component.c, component.d, component.e, factory, component.g)
            }
            list.add(component)
        }
        return list
    }

    override fun i(responses: ArrayList<*>?, domain: Int, i: Int) =
        c0.f.d(Collections.emptyList<Any>())

    /**
     * Creates the shared f4.h_2.g once under this hub's lock. The lock is per instance, so it only
     * excludes callers that share this hub.
     */
    @Synchronized
    fun getTokenManager(): f4.h_2 {
        if (f4.h_2.g == null) {
            val broadcastManager = h2.b_2.a(f4.u_2.a())
            f4.h_2.g = f4.h_2(broadcastManager, f4.i0_2())
        }
        return f4.h_2.g
    }

    @Synchronized
    fun maskAccessToken(accessToken: String) {
        // 讀取靜態欄位（值未使用）
        f4.u_2.a
        f4.u_2.i(f4.h0_2.INCLUDE_ACCESS_TOKENS)
        synchronized(this) {
            // This lock is already held through @Synchronized and is simply reentered.
            x4.p0_2.d.put(accessToken, "ACCESS_TOKEN_REMOVED")
        }
    }
}
