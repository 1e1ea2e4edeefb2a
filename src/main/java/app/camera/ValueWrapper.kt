/*
 * Holds a kind, set by the constructor, that chooses the branch taken in onSuccess, p and r, plus
 * a payload that those branches cast. The constructors fix the pairing: kind 2 with an a3_2
 * service, 4 with a wrapped CameraDevice, 9 with a memory cache, 11 with the Vector that
 * addObserver fills, and 13 with a dialog Uri. The longest path is k. It finishes an upload for
 * the a3_2 payload, deleting the sent queue rows between store.W() and X() on success, or
 * recording failure times and handing the ids back on error. Other methods update a main activity,
 * a coordinator layout's insets, a bitmap cache or a login service.
 */
package app.camera

import alliance.OnAllianceSelectedListener

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.graphics.Bitmap
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraDevice
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.Surface
import android.view.View

import androidx.appcompat.widget.u1_2
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.coordinatorlayout.widget.CoordinatorInsets

import coil.memory.MemoryCache.Key

import com.facebook.FacebookSdk
import com.facebook.internal.GamingAction
import com.facebook.internal.ServerProtocol
import com.facebook.internal.Utility

import app.bridge.AppServiceHub
import app.bridge.TaggedHolder

import java.io.IOException
import java.util.Vector
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeoutException

import app.forum.data.Alliance

import observer.ChangeObserver

import p1.r1_2

import app.camera.r_2

import r7.a3_2

import tw.com.ixritix.forum.LoginIntentService
import tw.com.ixritix.forum.activity.MainActivity

/**
 * Callback holder whose behaviour depends on [kind]; [payload] is the object it acts on.
 */
open class ValueWrapper : c0.c_2, r7.j0_2, lc.a_2, OnAllianceSelectedListener, p1.s_2, v3.q_2, z.p0_2, u1_2 {

    /**
     * Fixed at construction; onSuccess, p and r branch on it, so it must agree with the type held
     * in payload.
     */
    @JvmField
    val kind: Int

    @JvmField
    var payload: Any? = null

    constructor(kind: Int, payload: Any?) {
        this.kind = kind
        this.payload = payload
    }

    constructor(value: a3_2, string: String?) {
        kind = 2
        payload = value
    }

    /**
     * A null bundle becomes an empty one. Actions matching a GamingAction raw value use the host
     * "fb.gg". Others use the dialog authority and the Graph API version prefix, so "share" there
     * gives the path getGraphApiVersion() + "/dialog/share".
     */
    constructor(bundle: Bundle?, action: String) {
        kind = 13
        // Default to empty bundle
        var parameters = bundle
        if (null == parameters) {
            parameters = Bundle()
        }
        val values = GamingAction.values()
        // Collects the raw value of every GamingAction so that the action string can be matched
        // against them.
        val gamingActions = ArrayList<Any?>(values.size)
        for (value in values) {
            gamingActions.add(value.rawValue)
        }
        val uri: Uri = if (gamingActions.contains(action)) {
            Utility.buildUri(String.format("%s", "fb.gg"), "/dialog/" + action, parameters)
        } else {
            Utility.buildUri(
                ServerProtocol.getDialogAuthority(),
                FacebookSdk.getGraphApiVersion() + "/dialog/" + action,
                parameters
            )
        }
        payload = uri
    }

    /**
     * Code 11 gets a Vector for addObserver; any other code gets a plain Object as payload.
     */
    constructor(code: Int) {
        kind = code
        payload = when (code) {
            11 -> Vector<Any?>()
            else -> Any()
        }
    }

    /**
     * Kind 4 stores the device in field b of a new s.g_2 rather than storing the device itself.
     */
    constructor(device: CameraDevice) {
        kind = 4
        val compat = s.g_2()
        compat.b = device
        payload = compat
    }

    constructor(weakMemoryCache: v3.u_2) {
        kind = 9
        payload = weakMemoryCache
    }

    private fun ignoreError(e: Throwable) {
        // ignore the error.
    }

    override fun a(level: Int) {}

    override fun e(key: Key): v3.k_2? {
        return null
    }

    override fun get(): Any? {
        // Reads field d of the ae.d_2 payload, passes it to b0.g_2.h and returns it.
        val value = (payload as ae.d_2).d as ga.b_2?
        b0.g_2.h(value)
        return value
    }

    /**
     * Success means a 200 or 204 code with no exception. It records the success time, clears the
     * failure time, deletes every uploaded queue row and schedules further work. Any other outcome
     * logs, records the failure time and returns the ids through Y. Once inside the outer try, the
     * finally resets D0 and calls B on every exit path.
     */
    override fun k(
        url: String?,
        responseCode: Int,
        exception: IOException?,
        responseBody: ByteArray?,
        headerFields: Map<*, *>?,
    ) {
        val service = payload as a3_2
        service.c().s()
        service.b()
        try {
            // A null body counts as zero bytes in the logged size.
            val body = responseBody ?: ByteArray(0)
            val queueIds = service.H0
            p6.t_2.h(queueIds)
            // H0 is cleared before the outcome is known; the local copy is what later gets deleted
            // or handed to Y.
            service.H0 = null
            if ((responseCode == 200 || responseCode == 204) && exception == null) {
                try {
                    val lastSuccess = service.s.m
                    service.f()
                    lastSuccess.b(System.currentTimeMillis())
                    // Zeroes the failure time in s.n, which the failure branch below sets.
                    service.s.n.b(0L)
                    service.D()
                    service.e().x.c(
                        "Successful upload. Got network response. code, size",
                        responseCode,
                        body.size
                    )
                    val store = service.d
                    a3_2.I(store)
                    store.W()
                    try {
                        for (workerId in queueIds as ArrayList<Long>) {
                            try {
                                val ids = service.d
                                a3_2.I(ids)
                                val rowId: Long = workerId
                                ids.s()
                                ids.t()
                                val database: SQLiteDatabase = ids.K()
                                val args = arrayOf(rowId.toString())
                                try {
                                    // Each id must remove exactly one row; removing zero or
                                    // several rows becomes an SQLiteException that is logged and
                                    // rethrown.
                                    if (database.delete("queue", "rowid=?", args) != 1) {
                                        throw SQLiteException("Deleted fewer rows from queue than expected")
                                    }
                                } catch (sQLiteException: SQLiteException) {
                                    val log = (ids.b as r7.a1_2).s
                                    r7.a1_2.k(log)
                                    log.j.b(sQLiteException, "Failed to delete a bundle in a queue table")
                                    throw sQLiteException
                                }
                            } catch (sQLiteException: SQLiteException) {
                                val retainedIds = service.I0
                                // A failed delete is tolerated only for ids listed in I0. Any
                                // other id ends the loop, and the outer handler then logs a
                                // database error and sets y.
                                if (retainedIds == null || !retainedIds.contains(workerId)) {
                                    throw sQLiteException
                                }
                            }
                        }
                        // x() is reached only when every delete succeeded or was tolerated, while
                        // X() in the finally runs either way.
                        val ids = service.d
                        a3_2.I(ids)
                        ids.x()
                    } finally {
                        val ids = service.d
                        a3_2.I(ids)
                        ids.X()
                    }
                    service.I0 = null
                    val network = service.c
                    a3_2.I(network)
                    // When both network.G() and service.F() hold, u() starts more work; otherwise
                    // J0 becomes -1. Then y is reset to 0.
                    if (network.G() && service.F()) {
                        service.u()
                    } else {
                        service.J0 = -1L
                        service.D()
                    }
                    service.y = 0L
                    return
                } catch (e2: SQLiteException) {
                    service.e().j.b(e2, "Database error while trying to delete uploaded bundles")
                    service.f()
                    // Stores the current elapsedRealtime in y, the value logged as the upload
                    // disable time.
                    service.y = SystemClock.elapsedRealtime()
                    service.e().x.b(service.y, "Disable upload, time")
                    return
                }
            }
            service.e().x.c(
                "Network upload failed. Will retry later. code, error",
                responseCode,
                exception
            )
            val lastFailure = service.s.n
            service.f()
            lastFailure.b(System.currentTimeMillis())
            // Codes 503 and 429 also record a time in s.j, in addition to the failure time in s.n.
            if (responseCode == 503 || responseCode == 429) {
                val lastBackoff = service.s.j
                service.f()
                lastBackoff.b(System.currentTimeMillis())
            }
            val store = service.d
            a3_2.I(store)
            // The unsent ids go back to the store through Y, matching the logged promise to retry
            // later.
            store.Y(queueIds)
            service.D()
        } finally {
            service.D0 = false
            service.B()
        }
    }

    override fun l(): z.w_2? = payload as z.w_2?

    override fun onAllianceSelected(alliance: Alliance) {
        // An alliance id of 5 gives the event item "switchArticleList_tab_5". The same id is saved
        // under two preference keys before the activity is updated.
        val itemName = "switchArticleList_tab_" + alliance.allianceId
        AppServiceHub.getInstance().postDelayedCallback("clickForumFunction", itemName)
        val holder = TaggedHolder.getInstance()
        val allianceId = alliance.allianceId
        holder.putPref(allianceId, "current_allianceid_boardChoose")
        TaggedHolder.getInstance().putPref(allianceId, "current_allianceid")

        val activity = payload as MainActivity
        activity.showArticleList()
        val gameTime = activity.bindingMain.gameTime
        val current = TaggedHolder.getInstance()
        // The displayed name is looked up from TaggedHolder's currentAllianceId, not read from the
        // alliance argument.
        gameTime.setText(current.allianceConfig.getAllianceName(current.currentAllianceId))
        activity.pendingData?.tabAdapter?.notifyDataSetChanged()
    }

    override fun onSuccess(value: Any?) {
        // Kind 0 ignores the value. Every other kind treats the value as a Surface and passes it,
        // with 1, to o.b while holding the payload's lock j.
        when (kind) {
            0 -> {
                value as Void?
                return
            }
            else -> {
                val surface = value as Surface?
                synchronized((payload as x.r0_2).j) {
                    (payload as x.r0_2).o.b(1, surface)
                }
            }
        }
    }

    override fun p(e: Throwable) {
        // Only kind 0 does anything. A z.x_2 error finds the first session config whose surfaces
        // contain e.b. If that config has error listeners, an androidx.activity.b_2 wrapping the
        // first listener and that config is posted to x.c_2.n().
        when (kind) {
            0 -> {
                if (e is z.x_2) {
                    val camera = payload as r_2
                    val surface = e.b
                    var sessionConfig: z.t0_2? = null
                    for (config in camera.b.e()) {
                        if ((config as z.t0_2).b().contains(surface)) {
                            sessionConfig = config
                            break
                        }
                    }
                    if (sessionConfig != null) {
                        val owner = payload as r_2
                        val executor = x.c_2.n()
                        val errorListeners = sessionConfig.e
                        if (!errorListeners.isEmpty()) {
                            val listener = errorListeners[0] as x.y_2
                            Throwable()
                            owner.toString()
                            executor.execute(androidx.activity.b_2(13, listener, sessionConfig))
                            return
                        }
                    }
                    return
                }
                if (e is CancellationException) {
                    (payload as r_2).toString()
                } else {
                    // For other errors, a camera whose H0 is 4 gets q(4, x.e_2(4, e), true); a
                    // cancellation only calls toString.
                    if ((payload as r_2).H0 == 4) {
                        (payload as r_2).q(4, x.e_2(4, e), true)
                    }
                    if (e is CameraAccessException) {
                        val camera = payload as r_2
                        e.message
                        camera.toString()
                    } else if (e is TimeoutException) {
                        (payload as r_2).n.a
                    }
                }
            }
            else -> return
        }
    }

    override fun q(key: Key, bitmap: Bitmap, oomFlag: Boolean) {
        // The bitmap's allocation byte count is passed as its size; a 100x100 ARGB_8888 bitmap
        // gives 40000.
        val size = bitmap.allocationByteCount
        (payload as v3.u_2).b(key, bitmap, oomFlag, size)
    }

    override fun r(v: View, x: r1_2): r1_2 {
        // Kind 8 copies a(), b() and c() of the insets into fields g, h and i of the u8.f payload
        // and calls e(). Every other kind wraps the payload in CoordinatorInsets.
        when (kind) {
            8 -> {
                val left = x.a()
                val insetsTarget = payload as u8.f
                insetsTarget.g = left
                insetsTarget.h = x.b()
                insetsTarget.i = x.c()
                insetsTarget.e()
                return x
            }
            else -> {
                val layout = CoordinatorInsets(payload as CoordinatorLayout)
                // Only react when the insets have changed
                if (layout.x != x) {
                    layout.x = x
                    // A positive d() marks an overlay; the layout skips drawing only when it has
                    // neither an overlay nor a background.
                    val newOverlay = x.d() > 0
                    layout.y = newOverlay
                    layout.setWillNotDraw(!newOverlay && layout.background == null)

                    val impl = x.a
                    // The child loop runs only while impl.m() is false. It stops at a child that
                    // fits system windows, has a non-null a in its layout params, and finds
                    // impl.m() true.
                    if (!impl.m()) {
                        val childCount = layout.childCount
                        for (i in 0 until childCount) {
                            val child = layout.getChildAt(i)
                            if (child.fitsSystemWindows
                                && (child.layoutParams as androidx.coordinatorlayout.widget.c_2).a != null
                                && impl.m()
                            ) {
                                break
                            }
                        }
                    }
                    // Layout is requested only when the insets value has changed.
                    layout.requestLayout()
                }
                return x
            }
        }
    }

    /**
     * Works only for kind 11, whose payload is a Vector; Vector.addElement is synchronized.
     */
    fun addObserver(observer: ChangeObserver) {
        (payload as Vector<Any?>).addElement(observer)
    }

    /**
     * Installs a new x4.h_2 and sd.a_2(0) on the service. It then registers ea.d_2(18) through
     * f4.e_2.f_2.s() only when p4.f.m() is non-null and its a() returns true.
     */
    fun onLoginComplete() {
        val callbackManager = x4.h_2()
        val service = payload as LoginIntentService
        service.googleApiManager = callbackManager
        service.apiService = sd.a_2(0)

        if (p4.f.m() != null && p4.f.m().a()) {
            val callback = ea.d_2(18)
            f4.e_2.f_2.s().a(callback)
        }
    }
}
