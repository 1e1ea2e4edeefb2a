package app.ixritix.dispatch

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.util.Base64
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.TextView

import androidx.appcompat.widget.e1_2
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.f1_2
import androidx.recyclerview.widget.j0_2

import com.facebook.login.h0_2
import com.google.android.gms.internal.measurement.z0_2
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.internal.b0_2
import com.google.android.material.internal.c0_2
import com.google.android.material.navigation.NavigationView
import com.google.firebase.analytics.FirebaseAnalytics

import app.forum.data.Alliance

import barcode.BarcodeWriter

import bitmatrix.ResponseData

import caching.DialogSource

import concurrent.ResultCompleter

import connector.EventLoggerImpl

import crash.CrashController
import crash.CrashWriteTask
import crash.TaskAwaiter

import crashanalytics.AnalyticsBundleLogger

import curvenames.CurveLookup

import curves.CurveSpec

import forum.dialog.InfoDialog

import emoji.EmojiTextHelper

import fab.FabSize

import fonts.FontApplier

import fragment.ArticleMenuListener
import app.forum.ui.MemberPredictionFragment
import fragment.ReportChoiceListener

import futures.FutureResultCallback

import holder.ValueHolder

import io.jsonwebtoken.Claims
import io.jsonwebtoken.JwsHeader
import io.jsonwebtoken.SignatureAlgorithm
import io.jsonwebtoken.SigningKeyResolver

import java.io.IOException
import java.io.StringWriter
import java.math.BigInteger
import java.security.Key
import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.interfaces.ECPublicKey
import java.security.spec.ECPoint
import java.security.spec.ECPublicKeySpec
import java.security.spec.InvalidKeySpecException
import java.util.ArrayList
import java.util.Collections
import java.util.EnumMap
import java.util.Objects

import json.JsonConfig
import json.JsonEncoder

import jwk.Discovery
import jwk.JsonWebKey
import jwk.KeySet

import jwks.JwksProvider

import linearcode.ClickListener

import loading.LoadMoreCoroutine

import app.bridge.AppServiceHub
import manager.ForumViewModel
import manager.MemberRepository

import menu.CascadedMenu
import menu.CascadingPopup
import menu.MenuEntry
import menu.MenuListener
import menu.MenuModel
import menu.MenuPresenterListener

import popup.PopupMenuHelper

import result.Outcome

import results.CancelEvent
import results.CancelListener

import com.facebook.FacebookSdk

import settings.SettingsProvider

import tw.com.ixritix.forum.MainApplication
import tw.com.ixritix.forum.R

import view.ArticleTypeView

import viewcompat.ContentInfoBridge
import viewcompat.InsetsCompat

/**
 * One class serves many roles, chosen by kind, and payload's type depends on that kind. Each
 * method casts payload to the type its role needs, so calling a method meant for another kind
 * fails with a ClassCastException.
 */
class Dispatcher(@JvmField val kind: Int, @JvmField var payload: Any?) : SigningKeyResolver, MenuPresenterListener,
    MenuListener, FutureResultCallback, h0_2, b0_2, FontApplier, ArticleTypeView, e1_2, FabSize,
    AnalyticsBundleLogger, BarcodeWriter, CancelListener, ContentInfoBridge, ValueHolder {
    /**
     * Kind 16 holds the access-token SharedPreferences, 19 an empty Bundle and 23 a ClickListener.
     * Kind 15 and all other kinds start with a null payload.
     */
    constructor(kind: Int): this(kind,
        when (kind) {
            15 -> null
            16 -> FacebookSdk.getApplicationContext()
                .getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", 0)
                .also { DialogSource(6) }
            19 -> Bundle()
            23 -> ClickListener(0)
            else -> null
        })
    /**
     * Kind 11 wraps an activity, used by f() and a().
     */
    constructor(activity: Activity): this(11, activity)
    override fun f(): Activity = payload as Activity
    override fun h(l: MenuModel, n: MenuEntry) {
        (payload as CascadingPopup).hoverHandler.removeCallbacksAndMessages(l)
    }
    override fun onOptionsItemSelected(l: MenuModel, item: MenuItem?): Boolean {
        return when (kind) {
            5 -> {
                val listener = (payload as PopupMenuHelper).listener as ArticleMenuListener?
                var handled = false
                if (listener != null) {
                    val f = listener.fragment
                    val articleProfile = listener.article
                    // For blockable authors, option_1 reports and option_2 blacklists. Otherwise
                    // option_1 removes the author from the blacklist.
                    if (listener.isBlockable) {
                        when (item!!.itemId) {
                            R.id.option_1 -> { //Report
                                // Reporting requires login. An article already reported gets no
                                // second dialog.
                                if (!ForumViewModel.getInstance().isLoggedIn()) {
                                    f.parentActivity!!.requireLogin("self")
                                } else if (!f.articleDetailViewModel.hasReported) {
                                    val articleId = articleProfile.articleid
                                    val alertDialog = androidx.appcompat.app.g_2(f.hostActivity!!, R.style.MaterialDesignWithNeutralDialogStyle)
                                    val title = f.getString(R.string.article_detail_report_alert_title)
                                    val params = alertDialog.c as androidx.appcompat.app.c_2
                                    params.d = title
                                    params.f = f.getString(R.string.article_detail_report_alert_content)
                                    alertDialog.f(f.getString(R.string.article_detail_report_alert_positive),
                                        ReportChoiceListener(f, articleId, 0))
                                    alertDialog.d(f.getString(R.string.article_detail_report_alert_neutral),
                                        ReportChoiceListener(f, articleId, 1))
                                    params.k = f.getString(R.string.article_detail_report_alert_negative)
                                    alertDialog.c().show()
                                }
                            }
                            R.id.option_2 -> { //Add to black list
                                val loginUserName = if (ForumViewModel.getInstance().isLoggedIn())
                                    MemberRepository.getInstance().getMemberStore().getCurrentMember().getUserId()
                                else
                                    ""
                                // Authors whose nickname contains "工友" cannot be blacklisted, and
                                // neither can the logged-in user.
                                if (articleProfile.nickname.contains("工友")) {
                                    val infoDialog = InfoDialog(f.hostActivity!!, "您不能將工友加入黑名單")
                                    infoDialog.show()
                                } else if (loginUserName == articleProfile.userid) {
                                    val infoDialog = InfoDialog(f.hostActivity!!, "您不能將自己加入黑名單")
                                    infoDialog.show()
                                } else {
                                    AppServiceHub.getInstance()
                                    AppServiceHub.getInstance().postDelayedCallback("clickForumFunction", "addUserBlacklist")

                                    f.updateBlacklist(articleProfile.userid, articleProfile.nickname, true)
                                }
                            }
                        }
                    } else {
                        if (item!!.itemId == R.id.option_1) { //Remove from black list
                            android.support.v4.media.b_2.u("clickForumFunction", "unblockUserBlacklist")
                            f.updateBlacklist(articleProfile.userid, articleProfile.nickname, false)
                        }
                    }
                    // Any item counts as handled whenever a listener exists, even an unmatched id.
                    handled = true
                }
                handled
            }
            else -> {
                // Other kinds only check that payload is a NavigationView and leave the item
                // unhandled.
                payload as NavigationView
                false
            }
        }
    }
    override fun m(l: MenuModel, n: MenuEntry) {
        val popup = payload as CascadingPopup
        val handler = popup.hoverHandler
        // Clears every pending hover action, not just this menu's, so only the latest hover can
        // fire.
        handler.removeCallbacksAndMessages(null)
        val showingMenus = popup.showingMenus
        var index = -1
        for (i in 0 until showingMenus.size) {
            if (l === (showingMenus[i] as CascadedMenu).menu) {
                index = i
                break
            }
        }
        // A menu that is not currently showing schedules nothing.
        if (index == -1) {
            return
        }
        // The next entry in showingMenus is the submenu cascaded from the hovered menu; for the
        // last menu it is null.
        index++
        // The menu cascaded after the hovered one, if any
        val nextMenu = if (index < showingMenus.size) showingMenus[index] as CascadedMenu else null
        val hoverAction = androidx.media.g_2(2, this, nextMenu, n, l)
        // The hover action runs 200 ms from now and is posted with the hovered menu as its token,
        // so h() can cancel it with removeCallbacksAndMessages(l) if the pointer leaves first.
        val uptime = SystemClock.uptimeMillis() + 200L
        popup.hoverHandler.postAtTime(hoverAction, l, uptime)
    }
    override fun onMenuOpened(l: MenuModel): Boolean {
        val callback = (payload as androidx.appcompat.app.v_2).f.callback
        callback?.onMenuOpened(108, l)
        return true
    }
    override fun layoutParams(): ViewGroup.LayoutParams {
        val fab = payload as ExtendedFloatingActionButton
        // The collapsed FAB is square, using collapsedSize for both sides.
        return ViewGroup.LayoutParams(fab.collapsedSize, fab.collapsedSize)
    }
    override fun collapsedHeight() = (payload as ExtendedFloatingActionButton).collapsedSize
    override fun collapsedWidth() = (payload as ExtendedFloatingActionButton).collapsedSize
    override fun paddingHeight() = (payload as ExtendedFloatingActionButton).collapsedPadding
    override fun paddingWidth() = (payload as ExtendedFloatingActionButton).collapsedPadding
    override fun onItemSelected(l: MenuModel) {
    }
    override fun onCheckedChanged(l: MenuModel, z: Boolean) {
        (payload as androidx.appcompat.app.v_2).k(l)
    }
    companion object {
        @Volatile
        @JvmField
        var instance: Dispatcher? = null

        /**
         * Double-checked locking. The volatile field makes a fully built instance visible to
         * threads that skip the lock.
         */
        @JvmStatic
        fun getInstance(): Dispatcher {
            if (instance == null) {
                synchronized(Dispatcher::class.java) {
                    if (instance == null) {
                        val dispatcher = Dispatcher(0)
                        if (instance != null) {
                            throw RuntimeException("please use getInstance()")
                        }
                        // Without an application context, payload stays null, and the logging
                        // methods that cast it to FirebaseAnalytics will throw.
                        if (MainApplication.instance.applicationContext != null) {
                            dispatcher.payload = FirebaseAnalytics.getInstance(MainApplication.instance.applicationContext)
                        }
                        instance = dispatcher
                    }
                }
            }
            return instance!!
        }

        @JvmStatic
        fun obtainCollectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int): Dispatcher
                = Dispatcher(27, AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode))
    }
    override fun logAnalytics(bundle: Bundle) {
        (payload as EventLoggerImpl).logEvent("clx", "_ae", bundle)
    }
    override fun get(): Any? = payload
    override fun resolveSigningKey(header: JwsHeader<*>, claims: Claims): Key? = findSigningKey(header)
    override fun resolveSigningKey(
        header: JwsHeader<*>,
        plaintext: String,
    ): Key? = findSigningKey(header)
    override fun onFailure(e: Throwable) {
        (payload as ResultCompleter).fail(e)
    }

    /**
     * If complete() itself throws, that exception fails the completer instead of reaching the
     * caller.
     */
    override fun onSuccess(o: Any?) {
        val completer = payload as ResultCompleter
        try {
            completer.complete(o)
        } catch (e: Throwable) {
            completer.fail(e)
        }
    }

    /**
     * Kind 26 wraps a ContentInfo, read by the ContentInfo getters and toString().
     */
    constructor(info: ContentInfo): this(26, info)

    override fun getContentInfo(): ContentInfo = payload as ContentInfo
    override fun getSource(): Int = (payload as ContentInfo).source
    override fun getFlags(): Int = (payload as ContentInfo).flags
    override fun clipData(): ClipData = (payload as ContentInfo).clip
    override fun toString(): String = when (kind) {
        26 -> "ContentInfoCompat{${payload as ContentInfo}}"
        15 -> {
            // A null list prints as an empty string, and each entry is followed by a newline.
            val results = payload as ArrayList<LoadMoreCoroutine>?
            if (results == null) {
                ""
            } else {
                val builder = StringBuilder()
                for (result in results) {
                    builder.append(result.toString())
                    builder.append('\n')
                }
                builder.toString()
            }
        }
        else -> super.toString()
    }

    /**
     * Kind 1 wraps an EmojiTextHelper for the given view.
     */
    constructor(view: TextView): this(1, EmojiTextHelper(view))

    override fun getTitle(): String? = payload as String?

    fun encodeToString(value: Any?): String {
        val writer = StringWriter()
        try {
            val config = payload as JsonConfig
            val encoder = JsonEncoder(writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues)
            encoder.write(value)
            encoder.finish()
            encoder.jsonWriter.flush()
        } catch (e: IOException) {
        }
        return writer.toString()
    }
    /**
     * Returns null when discovery fails, the JWKS fetch fails, no key id matches, or the key spec
     * is rejected. It throws only for a non-elliptic-curve algorithm. Discovery and the JWKS are
     * requested on every call.
     */
    fun findSigningKey(header: JwsHeader<*>): ECPublicKey? {
        val provider = payload as JwksProvider
        val configuration = provider.loadConfiguration()
        val latestJwks: Outcome = if (!configuration.isSuccessful()) {
            Outcome.failure(configuration.status, configuration.error)
        } else {
            val uri = Uri.parse((configuration.value() as Discovery).jwksUri)
            val fetched = provider.httpClient.fetch(uri, Collections.emptyMap<String, String>(),
                Collections.emptyMap<String, String>(), JwksProvider.JWKS_PARSER)
            if (!fetched.isSuccessful()) {
                fetched.toString()
            }
            fetched
        }
        var key: ECPublicKey? = null
        if (!latestJwks.isSuccessful()) {
            return null
        }
        val jwkSet = latestJwks.value() as KeySet
        val keyId = header.keyId
        // TextUtils.equals treats two nulls as equal, so a JWK without a key id matches a header
        // without one.
        val j = jwkSet.keys.find {
            TextUtils.equals((it as JsonWebKey).keyId, keyId)
        } as JsonWebKey? ?: return null
        val algorithm = header.algorithm
        if (!SignatureAlgorithm.forName(algorithm).isEllipticCurve) {
            throw io.jsonwebtoken.security.SecurityException("Unsupported signature algorithm '$algorithm'")
        }
        val curveName = j.curve
        // Signum 1 reads the base64url bytes as an unsigned big-endian number, so a single 0xFF
        // byte gives 255 rather than -1.
        val x = BigInteger(1, Base64.decode(j.x, Base64.URL_SAFE))
        val y = BigInteger(1, Base64.decode(j.y, Base64.URL_SAFE))
        try {
            val keyFactory = KeyFactory.getInstance("EC")
            val point = ECPoint(x, y)
            val curve = CurveLookup.forName(curveName)
            val spec = CurveSpec(curve.curve, curve.generator, curve.order)
            key = keyFactory.generatePublic(ECPublicKeySpec(point, spec)) as ECPublicKey
        } catch (e: NoSuchAlgorithmException) {
            j.toString()
        } catch (e: InvalidKeySpecException) {
            j.toString()
        }
        return key
    }
    override fun encode(
        contents: String?,
        format: Int,
        hints: EnumMap<*, *>?,
    ): ResponseData {
        // Only format 15 is accepted; any other value throws.
        if (format != 15) {
            throw IllegalArgumentException("Can only encode UPC-A, but got " + android.support.v4.media.b_2.w(format))
        } else {
            // A UPC-A code is an EAN-13 code with a leading zero. The contents are prefixed with
            // "0" and passed to the wrapped encoder as format 8.
            return (payload as ClickListener).encode("0$contents", 8, hints)
        }
    }
    override fun j(view: View, insets: InsetsCompat, initialPadding: c0_2): InsetsCompat {
        val b = payload as BottomAppBar
        if (b.m1) {
            b.s1 = insets.bottomInset()
        }
        var leftChanged = false
        if (b.n1) {
            leftChanged = b.u1 != insets.leftInset()
            b.u1 = insets.leftInset()
        }
        var rightChanged = false
        if (b.o1) {
            rightChanged = b.t1 != insets.rightInset()
            b.t1 = insets.rightInset()
        }

        // Only left or right inset changes force a re-layout; a bottom change alone does not.
        if (leftChanged || rightChanged) {
            // If we need to re-layout, cancel the animations.
            b.i1?.cancel()
            b.h1_3?.cancel()
            // Now re-layout everything.
            b.I()
            b.H()
        }
        return insets
    }
    override fun applyFont(typeface: Typeface) {
        val helper = payload as com.google.android.material.internal.c_2
        if (helper.p(typeface)) {
            helper.j(false)
        }
    }
    /**
     * A null source list adds nothing. Entries are merged one by one, so the result stays sorted
     * by order even if the source is not.
     */
    fun addAllFrom(results: Dispatcher) {
        val sieveResults = results.get() as ArrayList<LoadMoreCoroutine>? ?: return

        if (payload as ArrayList<LoadMoreCoroutine>? == null) {
            payload = ArrayList<LoadMoreCoroutine>(sieveResults.size)
        }

        sieveResults.forEach {
            insertSorted(it)
        }
    }

    /**
     * Inserts [result] before the first entry whose order is higher than its own
     */
    fun insertSorted(result: LoadMoreCoroutine) {
        if (payload as ArrayList<LoadMoreCoroutine>? == null) {
            payload = ArrayList<LoadMoreCoroutine>()
        }
        val list = payload as ArrayList<LoadMoreCoroutine>
        var added = false
        for (i in 0 until list.size) {
            if (list[i].info.order > result.info.order) {
                list.add(i, result)
                added = true
                break
            }
        }

        if (!added) {
            list.add(result)
        }
    }
    /**
     * An empty event name logs nothing.
     */
    fun logEvent(name: String, fullText: String?) {
        if (name.isNotEmpty()) {
            val b = Bundle()
            b.putString("full_text", fullText)
            val measurement = (payload as FirebaseAnalytics).a
            measurement.b(z0_2(measurement, null, name, b, false))
        }
    }
    /**
     * Nothing is logged for an empty screen name or a null activity.
     */
    fun logScreenView(activity: Activity?, screenName: String) {
        if (screenName.isNotEmpty()) {
            if (activity == null) {
                return
            }
            val b = Bundle()
            b.putString("screen_name", screenName)
            val measurement = (payload as FirebaseAnalytics).a
            measurement.b(z0_2(measurement, null, "screen_view", b, false))
        }
    }
    fun animateAppear(holder: f1_2, disappearInfo: j0_2?, persistentInfo: j0_2) {
        val recyclerView = payload as RecyclerView
        val changed: Boolean
        holder.o(false)
        val animator = recyclerView.X0 as androidx.recyclerview.widget.j_2
        // With no earlier position, or an unchanged one, the view fades in from alpha 0. Otherwise
        // it is animated from the old position to the new one.
        if (disappearInfo == null || disappearInfo.a == persistentInfo.a && disappearInfo.b == persistentInfo.b) {
            animator.l(holder)
            holder.a.alpha = 0.0f
            animator.i.add(holder)
            changed = true
        } else {
            val oldLeft = disappearInfo.a
            val oldTop = disappearInfo.b
            val newLeft = persistentInfo.a
            val newTop = persistentInfo.b
            changed = animator.g(holder, oldLeft, oldTop, newLeft, newTop)
        }
        // Animations run only when one was actually queued.
        if (changed) {
            recyclerView.V()
        }
    }
    fun animateChange(
        holder: f1_2,
        preInfo: j0_2,
        postInfo: j0_2?,
    ) {
        val recyclerView = payload as RecyclerView
        recyclerView.c.j(holder)
        recyclerView.f(holder)
        holder.o(false)
        val animator = recyclerView.X0 as androidx.recyclerview.widget.j_2
        val fromLeft: Int = preInfo.a
        val fromTop: Int = preInfo.b
        val newView = holder.a
        // Without post-layout info, the view's current position is the target.
        val toLeft: Int = postInfo?.a ?: newView.left
        val toTop: Int = postInfo?.b ?: newView.top
        val changed: Boolean
        if (holder.i() || (fromLeft == toLeft && fromTop == toTop)) {
            animator.l(holder)
            animator.h.add(holder)
            changed = true
        } else {
            // The view is laid out at its target first, so the move animates it back from its old
            // spot.
            newView.layout(toLeft, toTop, toLeft + newView.width, toTop + newView.height)
            changed = animator.g(holder, fromLeft, fromTop, toLeft, toTop)
        }
        if (changed) {
            recyclerView.V()
        }
    }

    override fun onCancelled(result: CancelEvent) {
    }
    override fun onAllianceSelected(item: Alliance?) {
        // A null alliance throws here, before any event is tracked.
        val allianceId = item!!.allianceId
        AppServiceHub.getInstance()
        AppServiceHub.getInstance().postDelayedCallback("visitMember_prediction", "switchAlliance_dropdownMenu_${allianceId}")
        val fragment = payload as MemberPredictionFragment
        fragment.memberViewModel.sportId = item.allianceId
        // The stored alliance id is set first, so the reload reads the new selection.
        fragment.memberViewModel.loadRecords(fragment.userId, fragment.fromPage, fragment.memberViewModel.sportId)
        fragment.unregisterPageCallback()
    }

    override fun a(cameraIntent: Intent, requestCode: Int) {
        (payload as Activity).startActivityForResult(cameraIntent, requestCode)
    }

    fun reportCrash(settingsProvider: SettingsProvider, thread: Thread, tr: Throwable?) {
        val controller = payload as CrashController
        // Locking on the controller serializes crash reports. Each call blocks until its write
        // task ends, and failures while waiting are ignored.
        synchronized(controller) {
            Objects.toString(tr)
            thread.name
            val timestamp = System.currentTimeMillis()
            val task = controller.backgroundWorker.submit(CrashWriteTask(controller, timestamp, tr, thread, settingsProvider))
            try {
                TaskAwaiter.await(task)
            } catch (e: Exception) {
            }
        }
    }
}
