/*
 * One class implements many unrelated callback interfaces and picks its behaviour from the object
 * stored in target, which each method casts to the type it expects. kind is an integer tag set at
 * construction. Only the insets callback and the one-argument constructor branch on it; every
 * other method relies on the caller pairing the instance with a matching target. A mismatched
 * pairing fails with a ClassCastException at the first cast.
 */
package app.util

import android.content.Context
import android.graphics.Rect
import android.os.BadParcelableException
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.NetworkOnMainThreadException
import android.os.RemoteException
import android.util.Pair
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.Preference
import app.bridge.AppServiceHub
import app.forum.data.Alliance
import app.forum.ui.MemberPredictionFragment
import com.facebook.FacebookSdk
import com.google.android.gms.internal.measurement.c1_2
import com.google.android.gms.internal.measurement.g1_2
import com.google.android.gms.internal.measurement.t0_2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.internal.ScrimInsetsFrameLayout
import j.l_2
import j.v_2
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.CancellationException
import org.json.JSONException
import org.json.JSONObject
import p1.r1_2
import p1.s_2
import app.camera.e1_2
import app.camera.p_2
import app.camera.u0_2

/**
 * target is a var so the one-argument constructor can replace the null it passes to this primary
 * constructor.
 */
class MultiHolder(val kind: Int, var target: Any?) :
    v_2,
    androidx.appcompat.widget.n_2,
    q1.q_2,
    bc.b_2,
    o0.i_2,
    s_2,
    com.google.android.material.button.a_2,
    alliance.OnAllianceSelectedListener,
    c0.c_2 {

    /**
     * Tags a logger-backed instance with kind 19; logEvent later casts target back to this same
     * logger type.
     */
    constructor(loggerImpl: g4.l_2) : this(19, loggerImpl)

    override fun onSuccess(result: Void?) {
    }

    /**
     * Under the lock of fragment.a, calls q() on fragment.e.b, then calls fragment.b() only when
     * the state read from fragment.l is 3, 5 or 6 and the error is not a CancellationException, so
     * cancelled work never reaches b().
     */
    override fun p(e: Throwable) {
        val fragment = target as u0_2
        synchronized(fragment.a) {
            (fragment.e.b as e1_2).q()
            val state = p_2.c(fragment.l)
            if ((state == 3 || state == 5 || state == 6) && e !is CancellationException) {
                fragment.b()
            }
            Unit
        }
    }

    /**
     * Passes f.k a message and the result of checking that future.j is still null, then stores the
     * completer in j. The returned label embeds this holder's toString.
     */
    override fun h(completer: o0.h_2): String {
        val future = target as c0.i_2
        android.support.v4.media.session.f.k(
            "The result can only set once!",
            future.j == null
        )
        future.j = completer
        return "ListFuture[" + this + "]"
    }

    override fun e(view: View): Boolean {
        val holder = this.target
        val clickedPager = (view as ViewPager2)
        // Moves the pager held by h_2.d one page past the clicked pager's current page, only when
        // it takes user input.
        val skip = clickedPager.currentItem + 1
        val targetPager = (holder as g3.h_2).d as ViewPager2
        if (targetPager.isUserInputEnabled) targetPager.setCurrentItem(skip, true)
        return true
    }

    /**
     * Converts the stream through the t8.e_2 held in target and wraps the result in a JSONObject.
     * Malformed JSON is rethrown as an IOException with the JSONException as its cause.
     */
    override fun a(stream: InputStream): Any? {
        return try {
            val requestType = this.target
            val request = (requestType as t8.e_2).a(stream)
            JSONObject(request)
        } catch (requestException: JSONException) {
            throw IOException(requestException)
        }
    }

    /**
     * Only a top-level menu, one whose k() returns the same object, triggers onMenuOpened with id
     * 108. It also needs holder.J0 set, a non-null callback and holder.U0 false. Submenus are
     * ignored, and the method returns true in every case.
     */
    override fun l(menu: l_2): Boolean {
        if (menu === menu.k()) {
            val holder = this.target as androidx.appcompat.app.v_2
            if (holder.J0) {
                val cb = holder.f.callback
                if (cb != null && !holder.U0) {
                    cb.onMenuOpened(108, menu)
                }
            }
        }

        return true
    }

    /**
     * A submenu is replaced by its parent menu before the search, so the panel found is the one
     * owning the root menu.
     */
    override fun d(menu: l_2, isOpen: Boolean) {
        var menu2 = menu
        val parentMenu: l_2 = menu2.k()
        val isSubMenu = parentMenu !== menu2

        if (isSubMenu) menu2 = parentMenu
        val positionType = this.target
        val holder = (positionType) as androidx.appcompat.app.v_2
        var panel: androidx.appcompat.app.u_2? = null
        val panels = holder.P0
        // A null P0 gives a count of 0, so the loop is skipped, panel stays null and nothing else
        // happens.
        val count = if (panels != null) panels.size else 0
        for (i in 0 until count) {
            val currentPanel = panels[i]
            // Identity comparison: the panel must hold this exact menu object, not merely an equal
            // one.
            if (currentPanel != null && currentPanel.h === menu2) {
                panel = currentPanel
                break
            }
        }
        if (panel != null) {
            // For a submenu, holder.j gets the panel's a and the parent menu, and holder.l always
            // receives true, whatever isOpen says.
            if (isSubMenu) {
                holder.j(panel.a, panel, parentMenu)
                holder.l(panel, true)
            } else {
                holder.l(panel, isOpen)
            }
        }
    }

    override fun r(
        view: View?,
        insets: r1_2
    ): r1_2 {
        // Kind 11 treats target as an AppBarLayout; every other kind treats it as a
        // ScrimInsetsFrameLayout.
        when (this.kind) {
            11 -> {
                val v = target as AppBarLayout
                val field = p1.t0_2.a

                // The insets are stored only when v fits system windows; otherwise null is stored.
                val visibleInsets = if ((v.fitsSystemWindows)) insets else null

                // Avoid re-requesting layout if the inset has not changed.
                if (v.m != visibleInsets) {
                    v.m = visibleInsets
                    // Drawing is enabled only when a status bar foreground is set and the top inset is positive.
                    v.setWillNotDraw(!(v.statusBarForeground != null && v.getTopInset() > 0))
                    v.requestLayout()
                }

                // Returns the same insets object it received.
                return insets
            }
            else -> {
                val v = target as ScrimInsetsFrameLayout
                if (v.c == null) v.c = Rect()

                // Rect.set takes left, top, right, bottom, so the edges come from r1_2's b(), d(),
                // c() and a() in that order.
                v.c.set(insets.b(), insets.d(), insets.c(), insets.a())
                v.a(insets)
                val insets2 = insets.a
                v.setWillNotDraw(insets2.j().equals(g1.c_2.e) || (v.b == null))
                ViewCompat.requestApplyInsets(v)
                // Unlike the kind 11 branch, this returns insets2.c() and not the input.
                return insets2.c()
            }
        }
    }

    /**
     * Posts a label that ends in the alliance id (id 7 gives "switchAlliance_menuBar_7"). It then
     * unregisters the fragment's page callback, marks the view model as loaded, stores the id as
     * sportId and reloads records for that id.
     */
    override fun onAllianceSelected(menuItem: Alliance) {
        var menuItemId = menuItem.allianceId
        AppServiceHub.getInstance()
        AppServiceHub.getInstance().postDelayedCallback("visitMember_prediction", "switchAlliance_menuBar_$menuItemId")
        val memberPredFragment = this.target as MemberPredictionFragment
        memberPredFragment.unregisterPageCallback()
        memberPredFragment.memberViewModel.loaded.postValue(true)
        memberPredFragment.memberViewModel.sportId = menuItemId
        memberPredFragment.memberViewModel.loadRecords(memberPredFragment.userId, memberPredFragment.fromPage, menuItemId)
    }

    /**
     * Fills target from kind. Kind 20 gets an empty Bundle and kind 16 the Facebook SDK shared
     * preferences named after AuthenticationTokenManager. Kind 9 gets t8.e_2(3) and kind 26 keeps
     * null. Any other kind gets a Handler on the main looper built with createAsync, whose
     * messages are not held back by sync barriers.
     */
    constructor(kind: Int) : this(kind, target = null) {
        when (kind) {
            26 -> {
            }

            20 -> {
                this.target = Bundle()
            }

            16 -> {
                val sharedPrefs = FacebookSdk.getApplicationContext().getSharedPreferences(
                    "com.facebook.AuthenticationTokenManager.SharedPreferences",
                    Context.MODE_PRIVATE
                )
                this.target = sharedPrefs
            }
            9 -> {
                this.target = t8.e_2(3)
            }
            else -> {
                this.target = Handler.createAsync(Looper.getMainLooper())
            }
        }
    }

    /**
     * target must be the g4.l_2 supplied through the logger constructor; any other target fails
     * the cast when logging is enabled.
     */
    fun logEvent(parameters: Bundle?, eventName: String?) {
        // Events are dropped unless automatic app event logging is on.
        if (FacebookSdk.getAutoLogAppEventsEnabled()) {
            (this.target as g4.l_2).f(parameters, eventName)
        }
    }

    /**
     * Adds the listener to request.e at most once, comparing with == against each stored Pair's
     * first element. The c1_2 wrapper created for it is what gets registered or queued.
     */
    fun registerListener(listener: g9.c_2) {
        val holder = this.target
        val request = holder as g1_2
        val requestObj = request.e
        // The duplicate check and the add happen under the list's own lock, so two concurrent
        // calls of this method cannot both add the same listener.
        val task = synchronized(requestObj) {
            for (index in 0 until request.e.size) {
                if (listener == (request.e[index] as Pair<*, *>).first) {
                    // Non-local return: synchronized is inline, so this leaves registerListener
                    // entirely and releases the lock without registering again.
                    return
                }
            }
            c1_2(listener).also {
                request.e.add(Pair(listener, it))
            }
        }
        // Each caught exception type drops through to the queued fallback instead of propagating;
        // other exception types still escape to the caller.
        if (request.h != null) {
            try {
                request.h.registerOnMeasurementEventListener(task)
                return
            } catch (remoteException: RemoteException) {
            } catch (securityException1: BadParcelableException) {
            } catch (securityException2: IllegalArgumentException) {
            } catch (securityException3: IllegalStateException) {
            } catch (securityException4: NetworkOnMainThreadException) {
            } catch (securityException5: NullPointerException) {
            } catch (securityException6: SecurityException) {
            } catch (securityException7: UnsupportedOperationException) {
            }
        }
        // Registration with the service failed or is not available yet; queue it instead.
        request.b(t0_2(request, task, 2))
    }

    /**
     * The index is passed as listener. Detach handling and clearAnimation run only when a child
     * exists at that index, but removeViewAt runs in every case.
     */
    fun removeChildAt(listener: Int) {
        val condition = (this.target as RecyclerView)
        val viewAt = condition.getChildAt(listener)
        if (viewAt != null) {
            condition.onChildDetachedFromWindow(viewAt)
            viewAt.clearAnimation()
        }
        condition.removeViewAt(listener)
    }

    /**
     * Zooming in (factor above 1) needs d() below n_2.f, and zooming out (below 1) needs d() above
     * n_2.d. A factor of exactly 1 needs both. Example: with d() equal to f, 1.2 is skipped, while
     * 0.8 is applied if d() is above d. a() runs only after a scale was posted.
     */
    fun scaleAt(listener: Float, x: Float, y: Float) {
        val holder = target
        val condition = (holder as k5.n_2)

        if (condition.d() < condition.f || listener < 1f) {
            if (condition.d() > condition.d || listener > 1f) {
                condition.w.postScale(listener, listener, x, y)
                condition.a()
            }
        }
    }

    fun nextJobSchedulerId(maxSchedulerLimit: Int): Int {
        var jobSchedulerId = 0
        // Locks on the class rather than the instance, so all MultiHolder instances serialize id
        // allocation, even across different databases.
        synchronized(MultiHolder::class.java) {
            val workDatabase = target as WorkDatabase
            workDatabase.beginTransaction()
            try {
                val idRecord =
                    workDatabase.preferenceDao().getLongValue("next_job_scheduler_id")
                // A missing record starts the counter at 0; a stored long is truncated by toInt().
                val nextId = idRecord?.toInt() ?: 0
                // The stored next value wraps Int.MAX_VALUE to 0 instead of overflowing, while the
                // value read is still returned.
                val keyId = if (nextId == Int.MAX_VALUE) 0 else (nextId + 1)
                workDatabase.preferenceDao().insertPreference(
                    Preference(
                        "next_job_scheduler_id",
                        keyId.toLong()
                    )
                )
                workDatabase.setTransactionSuccessful()
                jobSchedulerId = nextId
            } finally {
                // endTransaction() runs even when reading or writing throws.
                workDatabase.endTransaction()
            }
            // The limit is inclusive. Example: with limit 100, a stored 100 is returned as is,
            // while a stored 101 first saves 102, then resets the stored value to 1 and returns 0.
            // This reset write runs outside the transaction but still under the class lock.
            if (jobSchedulerId < 0 || jobSchedulerId > maxSchedulerLimit) {
                val workDatabase2 = target as WorkDatabase
                jobSchedulerId = 0
                workDatabase2.preferenceDao().insertPreference(Preference("next_job_scheduler_id", 1L))
            }
        }
        return jobSchedulerId
    }

    companion object {
        /**
         * Builds a kind 27 holder around a CollectionItemInfo. numRows and numColumns fill
         * obtain's span positions, and heading is always false.
         */
        @JvmStatic
        fun ofCollectionItem(
            rowIndex: Int,
            numRows: Int,
            columnIndex: Int,
            numColumns: Int,
            selected: Boolean
        ): MultiHolder {
            return MultiHolder(
                27, target = AccessibilityNodeInfo.CollectionItemInfo.obtain(
                    rowIndex,
                    numRows,
                    columnIndex,
                    numColumns,
                    false,
                    selected
                )
            )
        }
    }

}
