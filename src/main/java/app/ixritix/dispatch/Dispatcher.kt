/*
 * Bundles many unrelated callbacks (menu, hover, JWT key lookup, futures, barcode, insets,
 * analytics, RecyclerView animation and crash reporting) into one class that holds a numeric kind
 * and a single payload object. Each method casts the payload to the type it needs, so an instance
 * only works for the callbacks that match what it was built with; the cast fails for any other.
 * The kind changes behaviour only in onMenuItemSelected and toString, while the companion keeps a
 * lazily created shared instance whose payload is the FirebaseAnalytics object used by logEvent
 * and logScreenView. A kind-15 instance holds a list of LoadMoreCoroutine that insertSorted and
 * addAllFrom keep ordered by info.order.
 */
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

import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.MenuItemHoverListener
import androidx.appcompat.widget.PopupMenuAccess
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerViewInternals

import com.facebook.login.h0_2
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.bottomappbar.BottomAppBarInsets
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import com.google.android.material.floatingactionbutton.ExtendedFabSize
import com.google.android.material.internal.CollapsingTextHelper
import com.google.android.material.internal.ViewUtils
import com.google.android.material.resources.CancelableFontCallback
import com.google.android.material.navigation.NavigationView
import com.google.firebase.analytics.FirebaseAnalytics

import app.forum.data.Alliance

import barcode.BarcodeWriter

import com.google.zxing.BarcodeFormat
import com.google.zxing.common.BitMatrix

import caching.DialogSource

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

import fragment.ArticleMenuListener
import app.forum.ui.MemberPredictionFragment
import fragment.ReportChoiceListener
import fragment.hasReported
import fragment.parentActivity
import fragment.requireLogin
import fragment.updateBlacklist

import futures.FutureResultCallback

import javax.inject.Provider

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

import com.google.firebase.encoders.json.JsonDataEncoderBuilder

import jwk.Discovery
import jwk.JsonWebKey
import jwk.KeySet

import jwks.JwksProvider

import linearcode.ClickListener

import loading.LoadMoreCoroutine

import app.bridge.AppServiceHub

import menu.CascadedMenu
import menu.CascadingPopup

import androidx.appcompat.widget.PopupMenu

import result.Outcome

import results.CancelEvent
import results.CancelListener

import com.facebook.FacebookSdk

import settings.SettingsProvider

import tw.com.ixritix.forum.MainApplication
import tw.com.ixritix.forum.R

import alliance.OnAllianceSelectedListener

import viewcompat.ContentInfoBridge

/**
 * The payload is mutable because getInstance, addAllFrom and insertSorted replace it after
 * construction; every other member only reads it.
 */
class Dispatcher(@JvmField val kind: Int, @JvmField var payload: Any?) : SigningKeyResolver, MenuPresenter.Callback,
    MenuBuilder.Callback, FutureResultCallback, h0_2, ViewUtils.OnApplyWindowInsetsListener, CancelableFontCallback.ApplyFont, OnAllianceSelectedListener, MenuItemHoverListener, FabSize,
    AnalyticsBundleLogger, BarcodeWriter, CancelListener, ContentInfoBridge, Provider<Any?> {
    /**
     * Picks the starting payload from kind: 19 gets an empty Bundle, 23 a ClickListener(0), 16 a
     * SharedPreferences from the Facebook application context, and 15 or any other kind starts
     * with null. For kind 15, insertSorted later swaps the null for a list.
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
     * Kind 11 with an Activity payload is what f() and a() cast back to.
     */
    constructor(activity: Activity): this(11, activity)
    override fun f(): Activity = payload as Activity
    /**
     * Removes only the callbacks posted with this menu as their token, so a pending hover action
     * queued by onItemHoverEnter for another menu survives.
     */
    override fun onItemHoverExit(l: MenuBuilder, n: MenuItem) {
        (payload as CascadingPopup).hoverHandler.removeCallbacksAndMessages(l)
    }
    /**
     * Kind 5 handles the article popup menu. Any other kind casts the payload to NavigationView,
     * which throws if it is something else, and reports the item as not handled.
     */
    override fun onMenuItemSelected(l: MenuBuilder, item: MenuItem): Boolean {
        return when (kind) {
            5 -> {
                // With no listener attached to the PopupMenu, handled stays false and the item
                // falls through to the caller.
                val listener = PopupMenuAccess.listenerOf(payload as PopupMenu) as ArticleMenuListener?
                var handled = false
                if (listener != null) {
                    val f = listener.fragment
                    val articleProfile = listener.article
                    // A blockable article offers report (option_1) and add-to-blacklist
                    // (option_2). Otherwise option_1 means remove-from-blacklist, so the same id
                    // does different things depending on this flag.
                    if (listener.isBlockable) {
                        when (item!!.itemId) {
                            R.id.option_1 -> { //Report
                                // A logged-out user is sent to login. A logged-in user who already
                                // reported the article gets no dialog and no feedback.
                                if (!AppServiceHub.getInstance().isLoggedIn()) {
                                    f.parentActivity!!.requireLogin("self")
                                } else if (!f.articleDetailViewModel.hasReported) {
                                    val articleId = articleProfile.articleid
                                    val alertDialog = AlertDialog.Builder(f.hostActivity!!, R.style.MaterialDesignWithNeutralDialogStyle)
                                    val title = f.getString(R.string.article_detail_report_alert_title)
                                    alertDialog.setTitle(title)
                                    alertDialog.setMessage(f.getString(R.string.article_detail_report_alert_content))
                                    // The positive and neutral buttons share ReportChoiceListener
                                    // with the same article id and differ only by the last
                                    // argument, 0 or 1. The negative button has no listener and
                                    // just closes the dialog.
                                    alertDialog.setPositiveButton(f.getString(R.string.article_detail_report_alert_positive),
                                        ReportChoiceListener(f, articleId, 0))
                                    alertDialog.setNeutralButton(f.getString(R.string.article_detail_report_alert_neutral),
                                        ReportChoiceListener(f, articleId, 1))
                                    alertDialog.setNegativeButton(f.getString(R.string.article_detail_report_alert_negative), null)
                                    alertDialog.create().show()
                                }
                            }
                            R.id.option_2 -> { //Add to black list
                                // A logged-out user's name is the empty string, so the self check
                                // below matches only an article whose userid is also empty.
                                val loginUserName = if (AppServiceHub.getInstance().isLoggedIn())
                                    AppServiceHub.getInstance().memberData!!.user.userId
                                else
                                    ""
                                // The two refusals are tested in order: a nickname containing the
                                // fixed text, then the user's own article. Each shows an
                                // InfoDialog and skips the blacklist update.
                                if (articleProfile.nickname.contains("工友")) {
                                    val infoDialog = InfoDialog(f.hostActivity!!, "您不能將工友加入黑名單")
                                    infoDialog.show()
                                } else if (loginUserName == articleProfile.userid) {
                                    val infoDialog = InfoDialog(f.hostActivity!!, "您不能將自己加入黑名單")
                                    infoDialog.show()
                                } else {
                                    AppServiceHub.getInstance()
                                    // The analytics event is posted before the blacklist update,
                                    // with true meaning add.
                                    AppServiceHub.getInstance().postDelayedCallback("clickForumFunction", "addUserBlacklist")

                                    f.updateBlacklist(articleProfile.userid, articleProfile.nickname, true)
                                }
                            }
                        }
                    } else {
                        if (item!!.itemId == R.id.option_1) { //Remove from black list
                            AppServiceHub.getInstance().postDelayedCallback("clickForumFunction", "unblockUserBlacklist")
                            // Passes false to updateBlacklist so the same call removes rather than
                            // adds the user.
                            f.updateBlacklist(articleProfile.userid, articleProfile.nickname, false)
                        }
                    }
                    // Reached for any item id once a listener exists, so an unmatched id still
                    // reports handled.
                    handled = true
                }
                handled
            }
            else -> {
                payload as NavigationView
                false
            }
        }
    }
    /**
     * First clears every pending callback on the handler (null token), then finds the hovered
     * menu's position among the showing menus and, after a delay, runs an action with the menu
     * that comes after it. For example, with showing menus [A, B, C], hovering in B gives index 1,
     * so nextMenu is C; hovering in C gives 3, which equals the size, so nextMenu is null.
     */
    override fun onItemHoverEnter(l: MenuBuilder, n: MenuItem) {
        val popup = payload as CascadingPopup
        val handler = popup.hoverHandler
        handler.removeCallbacksAndMessages(null)
        val showingMenus = popup.showingMenus
        var index = -1
        for (i in 0 until showingMenus.size) {
            if (l === (showingMenus[i] as CascadedMenu).menu) {
                index = i
                break
            }
        }
        // A menu not among the showing ones gets no delayed action, though the clear above has
        // already removed older ones.
        if (index == -1) {
            return
        }
        index++
        // The menu cascaded after the hovered one, if any
        val nextMenu = if (index < showingMenus.size) showingMenus[index] as CascadedMenu else null
        val hoverAction = androidx.media.g_2(2, this, nextMenu, n, l)
        // The action runs 200 ms after now on the uptime clock. Posting with l as the token lets
        // onItemHoverExit cancel exactly this action.
        val uptime = SystemClock.uptimeMillis() + 200L
        popup.hoverHandler.postAtTime(hoverAction, l, uptime)
    }
    /**
     * Always reports the submenu open as handled, even when there is no callback to notify.
     */
    override fun onOpenSubMenu(l: MenuBuilder): Boolean {
        val callback = (payload as androidx.appcompat.app.v_2).f.callback
        callback?.onMenuOpened(108, l)
        return true
    }
    /**
     * Uses the collapsed size for both sides, so the layout params are always square. The four
     * getters below read the same helper fresh on each call.
     */
    override fun layoutParams(): ViewGroup.LayoutParams {
        val fab = ExtendedFabSize(payload as ExtendedFloatingActionButton)
        return ViewGroup.LayoutParams(fab.collapsedSize, fab.collapsedSize)
    }
    override fun collapsedHeight() = ExtendedFabSize(payload as ExtendedFloatingActionButton).collapsedSize
    override fun collapsedWidth() = ExtendedFabSize(payload as ExtendedFloatingActionButton).collapsedSize
    override fun paddingHeight() = ExtendedFabSize(payload as ExtendedFloatingActionButton).collapsedPadding
    override fun paddingWidth() = ExtendedFabSize(payload as ExtendedFloatingActionButton).collapsedPadding
    override fun onMenuModeChange(l: MenuBuilder) {
    }
    override fun onCloseMenu(l: MenuBuilder, z: Boolean) {
        (payload as androidx.appcompat.app.v_2).k(l)
    }
    companion object {
        /**
         * Volatile makes an instance published inside the lock visible to threads that take the
         * unlocked fast path.
         */
        @Volatile
        @JvmField
        var instance: Dispatcher? = null

        @JvmStatic
        fun getInstance(): Dispatcher {
            if (instance == null) {
                synchronized(Dispatcher::class.java) {
                    // The second null check inside the lock keeps two threads that both passed the
                    // first check from each creating an instance.
                    if (instance == null) {
                        val dispatcher = Dispatcher(0)
                        if (instance != null) {
                            throw RuntimeException("please use getInstance()")
                        }
                        // When the application context is null, the payload stays null. That means
                        // the shared instance must be first requested after the context exists for
                        // the logging methods' casts to succeed.
                        if (MainApplication.instance.applicationContext != null) {
                            dispatcher.payload = FirebaseAnalytics.getInstance(MainApplication.instance.applicationContext)
                        }
                        instance = dispatcher
                    }
                }
            }
            return instance!!
        }

        /**
         * Wraps a non-hierarchical CollectionInfo as kind 27.
         */
        @JvmStatic
        fun obtainCollectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int): Dispatcher
                = Dispatcher(27, AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode))
    }
    /**
     * Forwards every bundle under the fixed origin and event name.
     */
    override fun logAnalytics(bundle: Bundle) {
        (payload as EventLoggerImpl).logEvent("clx", "_ae", bundle)
    }
    /**
     * Returns the raw payload; addAllFrom reads another instance's list through this.
     */
    override fun get(): Any? = payload
    /**
     * Both overloads use only the header, so the claims and plaintext body never affect which key
     * is chosen.
     */
    override fun resolveSigningKey(header: JwsHeader<*>, claims: Claims): Key? = findSigningKey(header)
    override fun resolveSigningKey(
        header: JwsHeader<*>,
        plaintext: String,
    ): Key? = findSigningKey(header)
    override fun onFailure(e: Throwable) {
        (payload as CallbackToFutureAdapter.Completer<Any?>).setException(e)
    }

    /**
     * If set itself throws, that exception completes the future instead, so the caller always sees
     * either the value or a failure.
     */
    override fun onSuccess(o: Any?) {
        val completer = payload as CallbackToFutureAdapter.Completer<Any?>
        try {
            completer.set(o)
        } catch (e: Throwable) {
            completer.setException(e)
        }
    }

    constructor(info: ContentInfo): this(26, info)

    override fun getContentInfo(): ContentInfo = payload as ContentInfo
    override fun getSource(): Int = (payload as ContentInfo).source
    override fun getFlags(): Int = (payload as ContentInfo).flags
    override fun clipData(): ClipData = (payload as ContentInfo).clip
    /**
     * Kind 15 prints each list entry followed by a newline, so entries a and b give "a\nb\n", and
     * a null list gives an empty string.
     */
    override fun toString(): String = when (kind) {
        26 -> "ContentInfoCompat{${payload as ContentInfo}}"
        15 -> {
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

    constructor(view: TextView): this(1, EmojiTextHelper(view))

    /**
     * Returns null for a null payload and throws for a payload that is not a String.
     */
    fun getTitle(): String? = payload as String?

    fun encodeToString(value: Any?): String {
        val writer = StringWriter()
        try {
            val config = payload as JsonDataEncoderBuilder
            // The JSON encoder writes a null value as null.
            if (value == null) return "null"
            config.build().encode(value, writer)
        } catch (e: IOException) {
        }
        return writer.toString()
    }
    /**
     * Loads the discovery configuration, fetches the key set from its jwksUri with two empty maps,
     * picks the key whose keyId matches the header, and builds an EC public key from its
     * coordinates. It returns null when the configuration or fetch fails, no key matches, or the
     * key factory rejects the spec, and throws when the header's algorithm is not elliptic-curve.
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
        // TextUtils.equals treats two nulls as equal, so a header without a key id matches the
        // first key that also has none.
        val j = jwkSet.keys.find {
            TextUtils.equals((it as JsonWebKey).keyId, keyId)
        } as JsonWebKey? ?: return null
        val algorithm = header.algorithm
        if (!SignatureAlgorithm.forName(algorithm).isEllipticCurve) {
            throw io.jsonwebtoken.security.SecurityException("Unsupported signature algorithm '$algorithm'")
        }
        val curveName = j.curve
        // The signum of 1 reads the base64url-decoded bytes as an unsigned big-endian magnitude.
        // For example, the single byte 0xFF becomes 255 rather than -1, which keeps the
        // coordinates non-negative.
        val x = BigInteger(1, Base64.decode(j.x, Base64.URL_SAFE))
        val y = BigInteger(1, Base64.decode(j.y, Base64.URL_SAFE))
        try {
            val keyFactory = KeyFactory.getInstance("EC")
            val point = ECPoint(x, y)
            // The curve parameters come from the JWK's own curve name, not from the header
            // algorithm, which was only checked for being elliptic-curve.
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
    /**
     * Accepts only format 15 and otherwise names the rejected format from BarcodeFormat.values()
     * at index format minus one. Accepted contents get a leading zero before being passed to the
     * ClickListener with 8, so "12345678901" is encoded as "012345678901".
     */
    override fun encode(
        contents: String?,
        format: Int,
        hints: EnumMap<*, *>?,
    ): BitMatrix {
        if (format != 15) {
            throw IllegalArgumentException("Can only encode UPC-A, but got " + BarcodeFormat.values()[format - 1])
        } else {
            return (payload as ClickListener).encode("0$contents", 8, hints)
        }
    }
    /**
     * Stores the bottom inset when m1 is set, and stores and compares the left and right insets
     * when n1 and o1 are set. Only a changed left or right inset triggers the cancel and re-layout
     * steps below, so a bottom-only change never reaches them. For example, a left inset going
     * from 0 to 24 with n1 set makes leftChanged true. The insets are returned unchanged.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat, initialPadding: ViewUtils.RelativePadding): WindowInsetsCompat {
        val b = BottomAppBarInsets(payload as BottomAppBar)
        if (b.m1) {
            b.s1 = insets.systemWindowInsetBottom
        }
        var leftChanged = false
        if (b.n1) {
            leftChanged = b.u1 != insets.systemWindowInsetLeft
            b.u1 = insets.systemWindowInsetLeft
        }
        var rightChanged = false
        if (b.o1) {
            rightChanged = b.t1 != insets.systemWindowInsetRight
            b.t1 = insets.systemWindowInsetRight
        }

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
    /**
     * Changes only the collapsed typeface; the expanded text keeps its current typeface.
     */
    override fun apply(typeface: Typeface) {
        val helper = payload as CollapsingTextHelper
        helper.setCollapsedTypeface(typeface)
    }
    /**
     * Does nothing when the other instance holds no list. Otherwise each entry is placed with
     * insertSorted, so the result stays ordered even when both lists hold interleaved orders.
     */
    fun addAllFrom(results: Dispatcher) {
        val sieveResults = results.get() as ArrayList<LoadMoreCoroutine>? ?: return

        if (payload as ArrayList<LoadMoreCoroutine>? == null) {
            // Sized to the incoming count because at least that many entries will be added.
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
        // Creates the list lazily, so a kind-15 instance built with a null payload can take
        // entries directly.
        if (payload as ArrayList<LoadMoreCoroutine>? == null) {
            payload = ArrayList<LoadMoreCoroutine>()
        }
        val list = payload as ArrayList<LoadMoreCoroutine>
        var added = false
        for (i in 0 until list.size) {
            // The test is strictly greater, so entries with equal order keep arrival order. For
            // example, inserting order 3 into [1, 3] gives [1, 3, 3new], and inserting order 2
            // gives [1, 2, 3].
            if (list[i].info.order > result.info.order) {
                list.add(i, result)
                added = true
                break
            }
        }

        // A result whose order is at least every existing one, or any result added to an empty
        // list, goes at the end.
        if (!added) {
            list.add(result)
        }
    }
    /**
     * An empty event name is skipped, while a null fullText is still logged under "full_text".
     */
    fun logEvent(name: String, fullText: String?) {
        if (name.isNotEmpty()) {
            val b = Bundle()
            b.putString("full_text", fullText)
            (payload as FirebaseAnalytics).logEvent(name, b)
        }
    }
    /**
     * Logs nothing when the screen name is empty or the activity is null. Otherwise it sends a
     * "screen_view" event carrying the name.
     */
    fun logScreenView(activity: Activity?, screenName: String) {
        if (screenName.isNotEmpty()) {
            if (activity == null) {
                return
            }
            val b = Bundle()
            b.putString("screen_name", screenName)
            (payload as FirebaseAnalytics).logEvent("screen_view", b)
        }
    }
    /**
     * Marks the holder non-recyclable first so it is not reused while animating. Without previous
     * position info, or with an unchanged left and top, the item fades in. Otherwise it moves, so
     * disappear (0,100) and persistent (0,300) animate a move down by 200.
     */
    fun animateAppear(holder: RecyclerView.ViewHolder, disappearInfo: RecyclerView.ItemAnimator.ItemHolderInfo?, persistentInfo: RecyclerView.ItemAnimator.ItemHolderInfo) {
        val recyclerView = payload as RecyclerView
        val changed: Boolean
        holder.setIsRecyclable(false)
        val animator = recyclerView.itemAnimator as androidx.recyclerview.widget.DefaultItemAnimator
        if (disappearInfo == null || disappearInfo.left == persistentInfo.left && disappearInfo.top == persistentInfo.top) {
            // animateAdd resets the holder's running animation, sets alpha 0 and queues the fade-in.
            changed = animator.animateAdd(holder)
        } else {
            val oldLeft = disappearInfo.left
            val oldTop = disappearInfo.top
            val newLeft = persistentInfo.left
            val newTop = persistentInfo.top
            changed = animator.animateMove(holder, oldLeft, oldTop, newLeft, newTop)
        }
        // The animation runner is posted only when the animator actually queued work.
        if (changed) {
            RecyclerViewInternals.postAnimationRunner(recyclerView)
        }
    }
    /**
     * Unscraps the holder and registers it as an animating view before animating, so RecyclerView
     * keeps the view attached during the animation.
     */
    fun animateChange(
        holder: RecyclerView.ViewHolder,
        preInfo: RecyclerView.ItemAnimator.ItemHolderInfo,
        postInfo: RecyclerView.ItemAnimator.ItemHolderInfo?,
    ) {
        val recyclerView = payload as RecyclerView
        RecyclerViewInternals.unscrapView(recyclerView, holder)
        RecyclerViewInternals.addAnimatingView(recyclerView, holder)
        holder.setIsRecyclable(false)
        val animator = recyclerView.itemAnimator as androidx.recyclerview.widget.DefaultItemAnimator
        val fromLeft: Int = preInfo.left
        val fromTop: Int = preInfo.top
        val newView = holder.itemView
        // Without postInfo, the target is the view's current position. Pre (0,50) with a view
        // already at top 50 then counts as unmoved and takes the remove branch.
        val toLeft: Int = postInfo?.left ?: newView.left
        val toTop: Int = postInfo?.top ?: newView.top
        val changed: Boolean
        if (RecyclerViewInternals.isRemoved(holder) || (fromLeft == toLeft && fromTop == toTop)) {
            // animateRemove resets the holder's running animation and queues its removal.
            changed = animator.animateRemove(holder)
        } else {
            // Places the view at its target, keeping its current width and height, before
            // animating the move from the old position.
            newView.layout(toLeft, toTop, toLeft + newView.width, toTop + newView.height)
            changed = animator.animateMove(holder, fromLeft, fromTop, toLeft, toTop)
        }
        if (changed) {
            RecyclerViewInternals.postAnimationRunner(recyclerView)
        }
    }

    override fun onCancelled(result: CancelEvent) {
    }
    /**
     * A null item throws before anything is logged. Otherwise the event name carries the alliance
     * id, the view model's sportId is set, records reload for the same user and page with that
     * sport, and the page callback is then unregistered.
     */
    override fun onAllianceSelected(item: Alliance?) {
        val allianceId = item!!.allianceId
        AppServiceHub.getInstance()
        AppServiceHub.getInstance().postDelayedCallback("visitMember_prediction", "switchAlliance_dropdownMenu_${allianceId}")
        val fragment = payload as MemberPredictionFragment
        fragment.memberViewModel.sportId = item.allianceId
        fragment.memberViewModel.loadRecords(fragment.userId, fragment.fromPage, fragment.memberViewModel.sportId)
        fragment.unregisterPageCallback()
    }

    /**
     * Starts the given intent for a result on the Activity payload under the caller's request
     * code.
     */
    override fun a(cameraIntent: Intent, requestCode: Int) {
        (payload as Activity).startActivityForResult(cameraIntent, requestCode)
    }

    /**
     * Locking on the controller makes concurrent crash reports run one at a time. Each one submits
     * a CrashWriteTask stamped with the current time and waits for it. Any exception from waiting
     * is caught, so reporting never throws to the caller.
     */
    fun reportCrash(settingsProvider: SettingsProvider, thread: Thread, tr: Throwable?) {
        val controller = payload as CrashController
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
