/*
 * Holds one object in `instance`, tagged by the integer `kind`, and implements many callback
 * interfaces. Each method casts that object to the concrete type it needs and forwards the call.
 * The secondary constructors fix the pairing: a coroutine scope gets kind 16, a bitmap pool 29, an
 * initializer array 15, an EditText 1, and clip data with flags gets 28 and a ContentInfo.Builder.
 * A method whose cast does not match the stored object throws ClassCastException, so each holder
 * should only be driven through the methods that match its payload. Among the overrides only n and
 * r branch on kind, and l swaps the payload for an m_2.
 */
package app.wrapper

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.hardware.camera2.CameraCharacteristics
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.appcompat.app.c0_2
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.widget.n0_2
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.s0_2
import androidx.lifecycle.v0_2
import c0.f
import coil.size.OriginalSize
import coil.size.Size
import com.facebook.login.x_2
import com.google.android.gms.internal.measurement.h3_2
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import app.task.t_2
import j.j_2
import j.l_2
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.Objects
import java.util.concurrent.Callable
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicReference
import k6.k_2
import k8.h_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import alliance.OnAllianceSelectedListener
import app.forum.data.Alliance
import network.ApiProvider
import app.cache.m_2
import org.json.JSONException
import org.json.JSONObject
import p1.e_2
import push.TokenSyncTask
import q1.q_2
import app.camera.r_2
import t8.o_2
import tc.i_2
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.api.ApiClient
import tw.com.ixritix.forum.gson.LoginResponse
import ui.FragmentClickListener
import app.forum.ui.LoginFragment
import ui.MemberRecordsFragment
import util.EventTracker
import util.PreferenceHelper
import w7.d_2
import x.c_2
import x.m0_2
import x.w0_2
import z.h0_2

/**
 * The unchecked casts of `instance` to generic arrays and collections, as in k and
 * removeFrameListener, depend on the suppressed warnings.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION", "UNUSED_PARAMETER")
open class TaggedHolder(
    @JvmField val kind: Int,
    @JvmField var instance: Any?
) : q_2, n0_2, j_2, c0.a_2, q8.a_2, v0_2, d_2, Observer<Any?>, OnAllianceSelectedListener, m0_2,
    h_2, m9.b_2, n9.a_2, w7.a_2, e_2 {

    /**
     * The flag is ignored and the payload starts as null, so something must be assigned to
     * instance, for example through l, before any casting method is called.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null)
    constructor(lifecycleScope: CoroutineScope) : this(16, lifecycleScope)
    constructor(
        bitmapPool: o3.a_2
    ) : this(29, bitmapPool)
    /**
     * Kind 9 gets a fresh k_2, which is what removeFrameListener casts to; every other kind gets
     * an empty HashSet.
     */
    constructor(kind: Int) : this(
        kind,
        when (kind) {
            9 -> k_2()
            else -> HashSet<Any>()
        }
    )
    constructor(initializers: Array<e2.e_2>) : this(15, initializers)
    constructor(text: EditText) : this(1, h3_2(text))
    /**
     * The Builder stored for kind 28 is changed by a, o and p, and build reads it, so those
     * setters only take effect if they run before build.
     */
    constructor(data:ClipData, flags:Int):this(28, ContentInfo.Builder(data, flags))

    override fun x(): ViewGroup.LayoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )

    override fun a(emptyBundle: Bundle?) {
        (instance as ContentInfo.Builder).setExtras(emptyBundle)
    }

    /**
     * The payload must be an m.a_2; its result for input is passed through f.d before being
     * returned.
     */
    override fun apply(input: Any?): a9.a_2 {
        return f.d((instance as m.a_2).apply_2(input))
    }

    private fun noop(
        m: l_2
    ) {

    }

    override fun b(): Int {
        return (instance as ExtendedFloatingActionButton).measuredHeight
    }

    override fun build(): p1.h_2 {
        return p1.h_2(ee.a_2((instance as ContentInfo.Builder).build()))
    }

    /**
     * Width is the measured width minus twice the collapsed padding, plus L0 and M0: measured 200,
     * padding 16, L0 12 and M0 12 give 200 - 32 + 24 = 192.
     */
    override fun c(): Int {
        return (instance as ExtendedFloatingActionButton).let {
            it.measuredWidth - (it.collapsedPadding * 2) + it.L0 + it.M0
        }
    }

    /**
     * Dismisses at once, with no animation, when the behavior allows it: the view is shifted a
     * full width sideways, made transparent, and the listener is told. Otherwise it returns false
     * and leaves the view as it was.
     */
    override fun e(view: View): Boolean {
        return (instance as SwipeDismissBehavior<*>).let {
            if (it.canSwipeDismissView(view)) {
                val isRtl = view.layoutDirection == 1

                // Left is chosen only when the direction constant matches the layout, start-to-end
                // under RTL or end-to-start under LTR; every other value of d moves the view
                // right.
                val dragLeftToDismiss: Boolean =
                    (it.d == SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END && isRtl) ||
                            (it.d == SwipeDismissBehavior.SWIPE_DIRECTION_END_TO_START && !isRtl)

                val distance: Int = view.width

                // A 300 px wide view in LTR with END_TO_START moves by -300, which puts it fully
                // past the left edge.
                val outOfScreenX = if (dragLeftToDismiss) -distance else distance
                view.offsetLeftAndRight(outOfScreenX)
                view.alpha = 0.0f

                it.listener?.onDismiss(view)

                true
            } else {
                false
            }
        }
    }

    override fun f(request: o_2) {
        // The work below touches the view, so a call from any other thread is handed to the view's
        // main executor instead.
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            val camera = request.d as r_2
            (instance as PreviewView).n = camera.n

            val executor = ContextCompat.getMainExecutor((instance as PreviewView).context)
            val listener = cb.b_2(this, camera, request, 2)
            // The listener and executor are stored under the request's lock, and j is read in the
            // same block, so information set before the listener existed is still seen; when
            // present, it is delivered to the listener on the main executor.
            val transformationInfo = synchronized(request.b) {
                request.k = listener
                request.l = executor
                request.j as x.h_2?
            }
            if (transformationInfo != null) {
                executor.execute(w0_2(listener, transformationInfo, 1))
            }
            val previewViewImpl: i0.k_2
            val implementationMode =
                (instance as PreviewView).b
            val hardwareLevel = (request.d as r_2).n.b.a(
                CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL
            ) as Int
            val isCameraLegacy = (if (hardwareLevel == 2) "androidx.camera.camera2.legacy" else "androidx.camera.camera2") ==
                    "androidx.camera.camera2.legacy"
            val previewStabilizationOn = j0.a_2.a.g(j0.c_2::class.java) != null ||
                    j0.a_2.a.g(j0.b_2::class.java) != null
            // The mode picks the implementation only when request.a is false, the hardware level
            // is not 2 (LEGACY), and j0.a_2.a finds neither j0.c_2 nor j0.b_2; otherwise the t_2
            // form is used.
            if (!request.a && !isCameraLegacy && !previewStabilizationOn) {
                // Ordinal 0 builds i0.q_2 and ordinal 1 builds t_2; any further ordinal throws.
                when (implementationMode.ordinal) {
                    0 -> previewViewImpl = i0.q_2(
                        instance as PreviewView,
                        (instance as PreviewView).d
                    )
                    1 -> previewViewImpl = t_2(
                        instance as PreviewView,
                        (instance as PreviewView).d
                    ).apply {
                        i = false
                        k = AtomicReference()
                    }
                    else -> throw IllegalArgumentException(
                        "Invalid implementation mode: $implementationMode"
                    )
                }
            } else {
                // Both t_2 branches start with i cleared and a new empty AtomicReference in k.
                previewViewImpl = t_2(
                    (instance as PreviewView),
                    (instance as PreviewView).d
                ).apply {
                    i = false
                    k = AtomicReference()
                }
            }
            (instance as PreviewView).c = previewViewImpl
            val cameraInfoInternal = camera.n
            val windowInfo =
                (instance as PreviewView).f
            val previewTransform: i0.k_2 =
                (instance as PreviewView).c

            // The transform gathers the camera info, the window info and the implementation just
            // stored in c, and d is seeded from windowInfo.d() under the object's own lock.
            val outputTransform = i0.d_2().apply {
                a = false
                b = cameraInfoInternal
                c = windowInfo
                e = previewTransform

                synchronized(this) {
                    d = windowInfo.d() as i0.j_2
                }
            }
            (instance as PreviewView).j.set(outputTransform)
            val cameraXExecutors = camera.e
            val executor1 = ContextCompat.getMainExecutor((instance as PreviewView).context)
            // At most one listener is kept per transform: a previous one gets its flag b set to
            // false, the new h0_2 takes its key, and both are passed to the task run on c_2.n().
            synchronized(cameraXExecutors.d as HashMap<*, *>) {
                val observers = cameraXExecutors.d as HashMap<Any, Any>
                val previousListener = observers[outputTransform] as h0_2?
                if (previousListener != null) {
                    previousListener.b.set(false)
                }
                val newListener = h0_2(executor1, outputTransform)
                observers[outputTransform] = newListener
                c_2.n().execute(
                    androidx.emoji2.text.j_2(
                        cameraXExecutors,
                        previousListener, newListener, 12
                    )
                )
            }
            (instance as PreviewView).c.e(
                request,
                cb.b_2(this, outputTransform, camera, 3)
            )
        } else {
            ContextCompat.getMainExecutor((instance as PreviewView).context)
                .execute(x_2(10, this, request))
        }
    }

    override fun g(): Int {
        return (instance as ExtendedFloatingActionButton).M0
    }

    /**
     * Nothing is sent unless an m_2 was installed through l, and a JSONException drops the event
     * without any trace.
     */
    override fun h(bundle: Bundle, str: String) {
        val fm = instance as m_2?
        if (fm != null) {
            try {
                // A bundle {"id": 5} with name "tap" yields
                // $A$:{"name":"tap","parameters":{"id":5}}.
                val message = "\$A\$:" + toJsonEvent(bundle, str)
                val core = fm.a
                // The stamp is milliseconds since core.d; if core.d was set 1500 ms ago, elapsed
                // is 1500.
                val elapsed = System.currentTimeMillis() - core.d
                val controller = core.g
                controller.e.e(o9.j_2(controller, elapsed, message))
            } catch (e: JSONException) {
            }
        }
    }

    override fun i(): Int {
        return (instance as ExtendedFloatingActionButton).L0
    }

    /**
     * Runs on completion of the task. When task.k() is true, a non-empty string result is saved,
     * both time keys get one shared timestamp, and TokenSyncTask is launched on the IO dispatcher
     * in the scope stored by the kind 16 constructor. A non-String result or any other exception
     * on that path is printed and swallowed.
     */
    override fun j(task: w7.o_2) {
        if (task.k()) {
            try {
                (task.h() as String).apply {
                    if (this.isNotEmpty()) {
                        PreferenceHelper.getInstance().put(this, "firebase_cloud_message_token")
                    }
                }
                // One reading of the clock is used for both keys, so they hold the same value
                // right after this call.
                val currentTimeMillis = System.currentTimeMillis()
                PreferenceHelper.getInstance().put(
                    currentTimeMillis,
                    "spref_key_last_time_retrieve_token"
                )
                PreferenceHelper.getInstance().put(
                    currentTimeMillis,
                    "spref_key_token_time_on_server"
                )
                (instance as CoroutineScope).launch(
                    Dispatchers.IO,
                    block = TokenSyncTask(2, null)
                )
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } else {
            // When task.k() is false, only the last-retrieve time is reset, to 0L; the other key
            // keeps its old value.
            PreferenceHelper.getInstance().put(
                0L,
                "spref_key_last_time_retrieve_token"
            )
            Objects.toString(task.g())
        }
    }

    /**
     * Every initializer is scanned without stopping at a match, so if several share modelClass,
     * the last one's result is returned; with no match, it throws.
     */
    override fun k(modelClass: Class<*>, extras: e2.d_2): s0_2 {
        var viewModel: s0_2? = null
        (instance as Array<e2.e_2>).forEach {
            if (it.a == modelClass) {
                viewModel = it.b.invoke(extras) as s0_2
            }
        }
        return viewModel ?: throw IllegalArgumentException(
            "No initializer set for given class ${modelClass.name}"
        )
    }

    /**
     * Replaces whatever payload was held; h later reads it back as an m_2.
     */
    override fun l(fm: m_2) {
        instance =fm
    }

    /**
     * Logs the switch, empties the fragment's records, posts loading, and stores the alliance id
     * as sportId before reloading by record type.
     */
    override fun onAllianceSelected(alliance: Alliance) {
        val navRecord = alliance.allianceId
        EventTracker.getInstance()
        EventTracker.sendEvent(
            "visitMember_records",
            "switchAlliance_menuBar_$navRecord"
        )
        (instance as MemberRecordsFragment).apply {
            clearRecords()
            memberViewModel.loading.postValue(true)
            memberViewModel.sportId = alliance.allianceId
            // Ordinal 1 reloads with the current filter, ordinals 2 and 3 use the general loader,
            // and any other ordinal, such as 0, starts no load here.
            when (recordType.ordinal) {
                1 -> {
                    memberViewModel.loadFilteredRecords(memberId, recordFilter)
                }
                2, 3 -> {
                    memberViewModel.loadRecords(memberId, recordType)
                }
                else -> {
                }
            }
        }
    }

    /**
     * For kind 4, when b.a.q() is true the panel is reported closed; otherwise onMenuOpened is
     * sent only if onPreparePanel for panel 0 accepts. For kind 5, the call goes to I0 when set.
     * Other kinds do nothing.
     */
    override fun n(cm: l_2) {
        when (kind) {
            // 108 is the support action bar feature id
            4 -> (instance as c0_2).run {
                if (b.a.q()) {
                    c.onPanelClosed(
                        108,
                        cm
                    )
                } else if (c.onPreparePanel(
                        0,
                        null,
                        cm
                    )
                ) {
                    c.onMenuOpened(
                        108,
                        cm
                    )
                }
            }
            5 -> (instance as ActionMenuView).apply {
                I0?.n(cm)
            }
        }
    }

    override fun o(contentUri: Uri) {
        (instance as ContentInfo.Builder).setLinkUri(contentUri)
    }
    override fun p(id: Int) {
        (instance as ContentInfo.Builder).setFlags(id)
    }

    /**
     * A success returns the user's nickname, picture, phone-auth flag and login code to the host
     * activity and finishes it. A failure shows a toast and installs a fresh click listener on the
     * login button.
     */
    override fun onChanged(tokenResult: Any?) {
        (tokenResult as LoginResponse).let {
            (instance as LoginFragment).apply {
                loadingDialog?.dismiss()
                if (it.isSuccess()) {
                    ApiProvider.client.apply {
                        var loginType = loginFrom
                        // A loginFrom outside the three listed codes, such as 5, is replaced by
                        // the stored "loginFrom" preference, or 0 if that is unset.
                        if (loginType != 1000002
                            && loginType != 1000001
                            && loginType != 1000003
                        ) {
                            loginType = (PreferenceHelper.getInstance().preferences as SharedPreferences).getInt(
                                "loginFrom",
                                0
                            )
                        }
                        val bundle = Bundle()
                        bundle.putString("nickname", it.getUser().getNickname())
                        bundle.putString("picture", it.getUser().getPicture())
                        bundle.putBoolean("isPhoneAuth", it.getUser().isPhoneAuth())
                        val intent = Intent()
                        intent.putExtras(bundle)
                        intent.putExtra("loginFromCode", loginType)
                        // Without a host activity, no result is set and nothing finishes.
                        if (hostActivity != null) {
                            hostActivity!!.setResult(
                                ApiClient.getResultCode(loginType), intent
                            )
                            hostActivity!!.finish()
                        }
                    }
                } else {
                    showToast(getString(R.string.login_fail))
                    (binding.loginButton as Button).setOnClickListener(null)
                    (binding.loginButton as Button).setOnClickListener(FragmentClickListener(this, 4))
                }
            }
        }
    }

    /**
     * Only kind 5 with a non-null N0 can handle the item. The item then goes to the menu callback
     * reached through the toolbar's V0, and every other path returns false.
     */
    override fun r(menu: l_2, item: MenuItem): Boolean {
        return when (kind) {
            5 -> {
                val listener = (instance as ActionMenuView).N0
                if (listener != null) {
                    val toolbar = (listener as j3.f).c as Toolbar
                    val iterator = (toolbar.T0.d as CopyOnWriteArrayList<*>).iterator()
                    // a registered menu provider is not supported here
                    if (iterator.hasNext()) {
                        iterator.next()
                        throw ClassCastException()
                    }
                    val orig = toolbar.V0
                    return if (orig != null) {
                        (((orig as i_2).c as c0_2).c.b.onMenuItemSelected(0, item))
                    } else {
                        false
                    }
                }
                false
            }
            else -> {
                false
            }
        }

    }

    /**
     * The task argument is ignored; the stored Callable runs on the caller's thread and its
     * exceptions propagate.
     */
    @Throws(Exception::class)
    override fun s(task: w7.o_2): Any? {
        return (instance as Callable<*> ).call()
    }

    companion object {

        /**
         * Marked volatile so a value written on one thread is seen by readers on others.
         */
        @JvmField @Volatile
        var instanceHolder: TaggedHolder ?=null
        /**
         * Nests every bundle entry under "parameters" beside the event name. Because
         * JSONObject.put removes a key whose value is null, null bundle values leave no entry.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun toJsonEvent(bundle: Bundle, str: String): String {
            val obj = JSONObject()
            val jsonObject = JSONObject()
            for (key in bundle.keySet()) {
                jsonObject.put(key, bundle[key])
            }
            obj.put("name", str)
            obj.put("parameters", jsonObject)
            return obj.toString()
        }
    }

    /**
     * Returns the drawable's own bitmap when it can be reused; otherwise it renders the drawable
     * into a bitmap taken from the pool passed to the kind 29 constructor.
     */
    fun drawToBitmap(
        drawable: Drawable,
        config: Bitmap.Config,
        size: Size,
        scale: y3.e_2,
        allowInexactSize: Boolean
    ): Bitmap {
        if (drawable is BitmapDrawable) {
            val bitmap = drawable.bitmap
            // Reuse needs the bitmap's config to equal the target config, which becomes ARGB_8888
            // when b0.g_2.u flags the requested one. Unless an inexact size is allowed or the
            // original size is asked for, q3.f.a applied to the bitmap's dimensions must also give
            // back exactly size.
            if (bitmap.config == (if (!b0.g_2.u(config)) config else Bitmap.Config.ARGB_8888) &&
                (allowInexactSize || size is OriginalSize ||
                        size == q3.f.a(bitmap.width, bitmap.height, size, scale))
            ) {
                return bitmap // Re-use the input Bitmap.
            }
        }
        val drawable1 = drawable.mutate()
        // Non-positive sizes, such as the -1 reported by a drawable with no intrinsic size, fall
        // back to 512, so a -1 by 40 drawable is scaled from 512 by 40.
        val dm1 = ((drawable1 as? BitmapDrawable)?.bitmap?.width ?: drawable1.intrinsicWidth)
            .takeIf { it > 0 } ?: 512
        val dm2 = ((drawable1 as? BitmapDrawable)?.bitmap?.height ?: drawable1.intrinsicHeight)
            .takeIf { it > 0 } ?: 512
        val size2 = q3.f.a(
            dm1,
            dm2,
            size, scale
        )
        val bitmap2 = (instance as o3.a_2).d(
            size2.width,
            size2.height,
            if (b0.g_2.u(config)) Bitmap.Config.ARGB_8888 else config
        )
        // The bounds are saved and restored around drawing so the drawable keeps its own layout
        // after being drawn at the pooled bitmap's size.
        val left = drawable1.bounds.left
        val top = drawable1.bounds.top
        val right = drawable1.bounds.right
        val bottom = drawable1.bounds.bottom

        drawable1.setBounds(0, 0, size2.width, size2.height)
        drawable1.draw(Canvas(bitmap2))
        drawable1.setBounds(left, top, right, bottom)

        return bitmap2
    }

    /**
     * Removes the first weak reference in k_2.c that points at activity, then unregisters k_2.d
     * from the activity window's frame metrics listeners.
     */
    fun removeFrameListener(activity: Activity) {
        (instance as k_2).let {
            val references = it.c as ArrayList<WeakReference<*>>
            val iterator = references.iterator()
            while (iterator.hasNext()) {
                val reference: Reference<*> = iterator.next()
                if (reference.get() === activity) {
                    // Breaking right after the removal stops the loop before the iterator moves
                    // on, which would otherwise throw ConcurrentModificationException after the
                    // list changed underneath it.
                    references.remove(reference)
                    break
                }
            }
            activity.window.removeOnFrameMetricsAvailableListener(it.d as b1.h_2)
        }
    }

    /**
     * j(false) is called only when n(tf) returns true.
     */
    override fun y(tf: Typeface?) {
        (instance as com.google.android.material.internal.c_2).let {
            if (it.n(tf)) it.j(false)
        }
    }
}
