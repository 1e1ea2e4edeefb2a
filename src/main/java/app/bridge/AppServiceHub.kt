/*
 * Bundles several unrelated callback interfaces into one class whose kind, fixed at construction,
 * decides what get() and then() do; the FirebasePerformanceModule constructor gives kind 17 and
 * getInstance() gives kind 0. Instance methods also wrap app state: default SharedPreferences, the
 * TaggedHolder login reply, Firebase Analytics events posted through a Handler, and Facebook token
 * helpers. g() reads characters from an lb.c_2 and writes output through it, one step per call,
 * advancing its d position. The companion holds the lazily created shared hub plus static lookups
 * for status codes, logging and member-record page names.
 */
package app.bridge

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.os.Handler
import android.preference.PreferenceManager
import com.facebook.AccessTokenManager
import com.facebook.FacebookSdk
import com.facebook.LoggingBehavior
import com.facebook.internal.Logger
import com.google.android.datatransport.Priority
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig
import com.google.android.datatransport.runtime.time.Clock
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.dynamite.DynamiteModule
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.inject.Provider
import com.google.firebase.perf.injection.modules.FirebasePerformanceModule
import com.google.firebase.perf.session.SessionManager
import com.google.firebase.tracing.ComponentMonitor
import de.AppConfig
import de.MemberRecordsPageEnum
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Future
import tw.com.ixritix.forum.MainApplication
import tw.com.ixritix.forum.gson.LoginResponse

/**
 * 跨模組共用的介面實作集合. 依 kind 分流 get() 與 s() 的行為.
 */
class AppServiceHub(val kind: Int) : DynamiteModule.VersionPolicy, AccessTokenManager.RefreshTokenInfo,
    Continuation<Any?, Any?>, lb.b_2, Provider<Any?>, lc.a_2, q5.b_2, z.n_2 {

    /**
     * The module argument is not kept; it only selects kind 17, so get() on this instance returns
     * the SessionManager.
     */
    constructor(module: FirebasePerformanceModule) : this(17)

    /** The app's default preferences. */
    val preferences: SharedPreferences
        get() = PreferenceManager.getDefaultSharedPreferences(MainApplication.instance)

    /**
     * Arguments are value first, then key. apply() updates the in-memory preferences at once and
     * writes to disk in the background, so no result or error reaches the caller.
     */
    fun putInt(value: Int, key: String) {
        preferences.edit().putInt(key, value).apply()
    }

    /** The logged-in member's login reply, as TaggedHolder stores it; null while nobody is logged in. */
    val memberData: LoginResponse?
        get() = TaggedHolder.getInstance().getLoginData()

    /**
     * False both when nobody is logged in (memberData null) and when the reply's isLogin is not
     * true.
     */
    fun isLoggedIn(): Boolean = memberData?.isLogin == true

    /**
     * Logs the event (category, label) to analytics. Handler() binds to the calling thread's
     * Looper, so this must run on a thread that has one. A 0 ms delay still logs later, never
     * inline.
     */
    fun postDelayedCallback(category: String, label: String) {
        Handler().postDelayed({
            val params = Bundle()
            params.putString("label", label)
            FirebaseAnalytics.getInstance(MainApplication.instance).logEvent(category, params)
        }, 0L)
    }

    /** As postDelayedCallback, with a second label (the event's value). */
    fun postDelayedImageCallback(category: String, label: String, value: String) {
        Handler().postDelayed({
            // Same event shape as postDelayedCallback plus a "value" parameter; e.g. ("share",
            // "image", "3") logs event share with label image and value 3.
            val params = Bundle()
            params.putString("label", label)
            params.putString("value", value)
            FirebaseAnalytics.getInstance(MainApplication.instance).logEvent(category, params)
        }, 0L)
    }

    /**
     * Kind 17 returns the SessionManager. Every other kind builds a new datatransport SchedulerConfig on each call.
     */
    override fun get(): Any? = when (kind) {
        // SessionManager comes from its own getInstance(); checkNotNull throws
        // NullPointerException if that is null, so this branch never returns null.
        17 -> {
            val instance = SessionManager.getInstance()
            Preconditions.checkNotNull(instance)
            instance
        }
        else -> {
            val clock = Clock { System.currentTimeMillis() }
            val map = HashMap<Priority, SchedulerConfig.ConfigValue>()
            val defaultFlags = Collections.emptySet<SchedulerConfig.Flag>()
            if (defaultFlags == null) {
                throw NullPointerException("Null flags")
            }
            // DEFAULT: delta 30000 ms (30 s), max allowed delay 86400000 ms (24 h), no flags.
            map[Priority.DEFAULT] = SchedulerConfig.ConfigValue.builder().setDelta(30000L).setMaxAllowedDelay(86400000L).setFlags(defaultFlags).build()
            val highestFlags = Collections.emptySet<SchedulerConfig.Flag>()
            if (highestFlags == null) {
                throw NullPointerException("Null flags")
            }
            // HIGHEST: delta 1000 ms (1 s), the same 24 h cap, no flags.
            map[Priority.HIGHEST] = SchedulerConfig.ConfigValue.builder().setDelta(1000L).setMaxAllowedDelay(86400000L).setFlags(highestFlags).build()
            if (Collections.emptySet<SchedulerConfig.Flag>() == null) {
                throw NullPointerException("Null flags")
            }
            // VERY_LOW is the only priority given a flag, DEVICE_IDLE, in a read-only set.
            val veryLowFlags = Collections.unmodifiableSet(HashSet(Arrays.asList(SchedulerConfig.Flag.DEVICE_IDLE)))
            if (veryLowFlags == null) {
                throw NullPointerException("Null flags")
            }
            // VERY_LOW: delta and cap are both 86400000 ms, so its delta equals the 24 h limit.
            map[Priority.VERY_LOW] = SchedulerConfig.ConfigValue.builder().setDelta(86400000L).setMaxAllowedDelay(86400000L).setFlags(veryLowFlags).build()
            // Only three priorities are filled, so this throws as soon as Priority has more than
            // three values.
            if (map.keys.size < Priority.values().size) {
                throw IllegalStateException("Not all priorities have been configured")
            }
            HashMap<Any, Any>()
            val builder = SchedulerConfig.builder().setClock(clock)
            // HashMap iteration order is unspecified; each of the three configured priorities is
            // passed to addConfig once.
            for ((priority, value) in map) builder.addConfig(priority, value)
            // A new SchedulerConfig is built on every call; nothing is cached between calls.
            builder.build()
        }
    }

    override val graphPath: String = "refresh_access_token"

    override val grantType: String = "ig_refresh_token"

    /**
     * result.selection is 0 when both codes are 0, 1 when the remote code is higher, and otherwise -1. A
     * local code of 0 asks the remote version with true and compares as 0. For example, local 5 and remote 7 give
     * 1, local 7 and remote 7 give -1, and local 0 and remote 3 give 1.
     */
    override fun selectModule(
        context: Context,
        appPackageName: String,
        versionCheckUtils: DynamiteModule.VersionPolicy.IVersions,
    ): DynamiteModule.VersionPolicy.SelectionResult {
        val result = DynamiteModule.VersionPolicy.SelectionResult()
        // zza's result is stored as localVersion and decides which flag the zzb call below
        // receives.
        val currentVersionCode = versionCheckUtils.zza(context, appPackageName)
        result.localVersion = currentVersionCode
        var compareVersionCode = 0
        val remoteVersionCode: Int
        if (currentVersionCode != 0) {
            remoteVersionCode = versionCheckUtils.zzb(context, appPackageName, false)
            result.remoteVersion = remoteVersionCode
        } else {
            remoteVersionCode = versionCheckUtils.zzb(context, appPackageName, true)
            result.remoteVersion = remoteVersionCode
        }
        val localVersionCode = result.localVersion
        if (localVersionCode == 0) {
            if (remoteVersionCode == 0) {
                result.selection = 0
                return result
            }
        } else {
            compareVersionCode = localVersionCode
        }
        if (compareVersionCode >= remoteVersionCode) {
            result.selection = -1
        } else {
            result.selection = 1
        }
        return result
    }

    override fun e(error: Int) = Unit

    override fun f(value: Long, text: String?) = Unit

    /**
     * Returns null for every kind and every task outcome; for kind 10 a failed task's exception is
     * read but never rethrown.
     */
    override fun then(request: Task<Any?>): Any? {
        when (kind) {
            10 -> {
                if (!request.isSuccessful) request.exception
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
            // Counts consecutive characters from d for which b7.g_2.E holds; only whether the
            // count reaches 2 matters. When pos reaches length, ch keeps the last character but
            // the pos check ends the loop.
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
        // A run of two or more packs just its first two characters into one output character and
        // consumes both; the rest of the run is left for later calls.
        if (digitCount >= 2) {
            var first = message[encoderContext.d].code
            var second = message[encoderContext.d + 1].code
            if (!b7.g_2.E(first.toChar()) || !b7.g_2.E(second.toChar())) {
                throw IllegalArgumentException("not digits: " + first.toChar() + second.toChar())
            }
            // Subtracting 48 maps the codes of '0' to '9' onto 0 to 9.
            first -= 48
            second -= 48
            // The output value is first*10 + second + 130; e.g. "42" gives 4*10 + 2 + 130 = 172.
            encoderContext.d((second + first * 10 + 130).toChar())
            encoderContext.d += 2
            return
        }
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
                // Other characters are written as code plus 1, e.g. 'A' (65) becomes 66.
                encoderContext.d((current + 1).toChar())
                encoderContext.d++
            }
            // Modes 1 to 5 each write a single marker character, store the mode number in
            // encoderContext.e and leave d unchanged, consuming no input.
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

    /** Java reads the companion as the static field AppServiceHub.holder. */
    companion object holder {
        @JvmStatic
        fun isWarningCode(status: Int): Boolean {
            // 讀取靜態欄位（值未使用）
            AppConfig.serviceHub
            // The seven codes 85 to 88, 90, 91 and 93 count; 89 belongs to isInfoCode instead and
            // 92 to neither.
            return status == 85 || status == 86 || status == 87 || status == 88 || status == 90 || status == 91 || status == 93
        }

        @JvmStatic
        fun isInfoCode(status: Int): Boolean {
            // 讀取靜態欄位（值未使用）
            AppConfig.serviceHub
            // True only for 4, 6 and 89; no code is both info and warning.
            return status == 4 || status == 6 || status == 89
        }

        @JvmStatic
        fun logStringMessage(behavior: LoggingBehavior, tag: String, string: String) {
            logMessage(behavior, tag, string)
        }

        @JvmStatic
        fun logMessage(behavior: LoggingBehavior, tag: String, string: String) {
            Logger.log(behavior, tag, string)
        }

        @JvmStatic
        fun log(
            behavior: LoggingBehavior,
            tag: String,
            format: String,
            vararg args: Any,
        ) {
            // The spread operator passes args as Logger's own vararg rather than as one array
            // element.
            Logger.log(behavior, tag, format, *args)
        }

        @JvmStatic
        fun pageQualificationName(page: MemberRecordsPageEnum): String = when (page.ordinal) {
            0 -> "overview"
            1 -> "winRate"
            2 -> "medalQualification"
            3 -> "singleQualification"
            else -> throw NoWhenBranchMatchedException()
        }

        @JvmStatic
        fun pageTabName(page: MemberRecordsPageEnum): String = when (page.ordinal) {
            0 -> "tabOverview"
            1 -> "tabWinrate"
            2 -> "tabMedalfire"
            3 -> "tabSinglekiller"
            else -> throw NoWhenBranchMatchedException()
        }

        @JvmStatic
        fun getInstance(): AppServiceHub {
            // Double-checked locking: the unsynchronized check skips the lock once the hub exists,
            // and the second check inside the lock keeps two threads that both saw null from each
            // installing a hub.
            if (instance == null) {
                synchronized(AppServiceHub::class.java) {
                    if (instance == null) {
                        // The shared hub is kind 0, so its get() builds a SchedulerConfig rather
                        // than returning the SessionManager.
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
     * Keeps the order of registrar.components. Named entries get a factory that traces their
     * creation under the name (Firebase's ComponentMonitor).
     */
    fun load(registrar: ComponentRegistrar): List<Component<*>> =
        ComponentMonitor().processRegistrar(registrar)

    /**
     * Whatever the arguments, returns a future already complete with an empty list, so waiting on
     * it never blocks.
     */
    override fun i(responses: ArrayList<*>?, domain: Int, i: Int): Future<List<Any>> =
        CompletableFuture.completedFuture(Collections.emptyList<Any>())

    /** The shared Facebook AccessTokenManager, created on first use. */
    @Synchronized
    fun getTokenManager(): AccessTokenManager = AccessTokenManager.getInstance()

    /** Unless access tokens may be logged, Facebook's log replaces the token with "ACCESS_TOKEN_REMOVED". */
    @Synchronized
    fun maskAccessToken(accessToken: String) {
        // Synchronized on this hub instance, like getTokenManager, so the two never run at once on
        // the same hub.
        Logger.registerAccessToken(accessToken)
    }
}
