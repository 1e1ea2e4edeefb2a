/*
 * Wraps one untyped target and implements many callback interfaces over it; the methods cast
 * target to the type they need, so the constructor used decides which methods can run without a
 * ClassCastException. The latch callbacks b, i and onSuccess all count down the same
 * CountDownLatch. initWithConfig and buildImageCaptureConfig read options through j, treat an
 * IllegalArgumentException as an unset option, and write options back with m after checking how
 * they combine. Other methods treat target as an activity, a coroutine job, a reader, a service or
 * a list of z.o0_2 elements.
 */
package app.camera

import android.app.Service
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.TextUtils
import android.util.Rational
import android.util.Size

import androidx.lifecycle.lifecycleScope

import java.io.File
import java.util.UUID
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executor

import kotlinx.coroutines.launch
import kotlinx.coroutines.o2_2

import app.camera.g_2

import r7.a3_2
import r7.c3_2

import tw.com.ixritix.forum.activity.PostArticleActivity

import util.ToastUtils

/**
 * Holds a single [target] object that the implemented callbacks act on.
 */
class ImageCaptureHelper : c3_2, lc.a_2, w7.f, w7.e_2, w7.c_2, z.y0_2, z.e0_2, x3.d_2 {

    /**
     * Shared by every method; its runtime type must match the cast in whichever method is called.
     */
    @JvmField
    var target: Any? = null

    constructor(target: Any?) {
        this.target = target
    }

    constructor(list: ArrayList<*>) {
        // Copies the list, so later changes to the caller's list do not affect containsInstanceOf
        // or findInstanceOf.
        target = ArrayList(list)
    }

    constructor(code: Int) {
        // Code 13 gives a one-count latch that b, i or onSuccess releases, and 15 runs
        // initWithConfig on z.k0_2.e(); any other code stores the object returned by u.j_2.a.g.
        when (code) {
            13 -> target = CountDownLatch(1)
            15 -> initWithConfig(z.k0_2.e())
            else -> target = u.j_2.a.g(u.l_2::class.java) as u.l_2?
        }
    }

    constructor(config: z.k0_2) {
        initWithConfig(config)
    }

    constructor()

    /**
     * Stores config as target and pins its target class to x.c0_2. If no target name is set, it
     * adds one made of the class's canonical name, a dash and a random UUID.
     */
    private fun initWithConfig(config: z.k0_2) {
        target = config
        // Options that are not set make j() throw IllegalArgumentException
        val targetClass = (try {
            config.j(d0.j_2.e0)
        } catch (e: IllegalArgumentException) {
            null
        }) as Class<*>?
        if (targetClass != null && targetClass != x.c0_2::class.java) {
            throw IllegalArgumentException("Invalid target class configuration for $this: $targetClass")
        }
        val options = target as z.k0_2
        options.m(d0.j_2.e0, x.c0_2::class.java)
        val targetName = try {
            options.j(d0.j_2.d0)
        } catch (e: IllegalArgumentException) {
            null
        }
        // An existing name is kept, and only a missing name gets the random suffix, so two helpers
        // built from unnamed configs get different names.
        if (targetName == null) {
            val configValue = x.c0_2::class.java.canonicalName + "-" + UUID.randomUUID()
            (target as z.k0_2).m(d0.j_2.d0, configValue)
        }
    }

    /**
     * Completion, failure (i) and onSuccess release the same latch, so a thread waiting on it
     * wakes however the operation ends.
     */
    override fun b() {
        (target as CountDownLatch).countDown()
    }

    override fun i(e: Exception) {
        (target as CountDownLatch).countDown()
    }

    /**
     * With no app id the event is dropped, and an error is logged only if the service's v is
     * present. Otherwise an a3.b_2 built from this, the id and the bundle, with code 18, is passed
     * to service.c().A.
     */
    override fun a(bundle: Bundle?, appId: String?) {
        val empty = TextUtils.isEmpty(appId)
        val service = target as a3_2
        if (empty) {
            val monitor = service.v
            if (monitor != null) {
                val log = monitor.s
                r7.a1_2.k(log)
                log.j.b("_err", "AppId not known when logging event")
            }
            return
        }
        service.c().A(a3.b_2(this, appId, bundle, 18))
    }

    override fun onSuccess(value: Any?) {
        (target as CountDownLatch).countDown()
    }

    override fun get(): Any? {
        // Reads field b of the ae.d_2 target, passes it to b0.g_2.h and returns it unchanged.
        val value = (target as ae.d_2).b as ha.e_2?
        b0.g_2.h(value)
        return value
    }

    override fun d(): z.z0_2 {
        return z.z_2(z.m0_2.a(target as z.k0_2?))
    }

    override fun c(): z.j0_2? {
        return target as z.k0_2?
    }

    override fun isDisposed(): Boolean {
        // Disposed means the o2_2 job is no longer active, so dispose cancels only a job that is
        // still running.
        return !(target as o2_2).isActive
    }

    override fun dispose() {
        if (isDisposed()) {
            return
        }
        (target as o2_2).cancel()
    }

    /**
     * Checks the option combinations in target, fills in the buffer format in l0, and wraps
     * z.m0_2.a(config) in the returned x.c0_2. Invalid combinations throw
     * IllegalArgumentException.
     */
    fun buildImageCaptureConfig(): x.c0_2 {
        val config = target as z.k0_2
        // Options that are not set make j() throw IllegalArgumentException
        val resolution = try {
            config.j(z.c0_2.m0)
        } catch (e: IllegalArgumentException) {
            null
        }
        // Target resolution and target aspect ratio cannot both be set; setting both throws.
        if (resolution != null) {
            val aspectRatio = try {
                config.j(z.c0_2.p0)
            } catch (e: IllegalArgumentException) {
                null
            }
            if (aspectRatio != null) {
                throw IllegalArgumentException("Cannot use both setTargetResolution and setTargetAspectRatio on the same config.")
            }
        }
        val bufferFormat = (try {
            config.j(z.z_2.j)
        } catch (e: IllegalArgumentException) {
            null
        }) as Int?
        if (bufferFormat != null) {
            val captureProcessor = try {
                config.j(z.z_2.f)
            } catch (e: IllegalArgumentException) {
                null
            }
            android.support.v4.media.session.f.e(
                "Cannot set buffer format with CaptureProcessor defined.",
                captureProcessor == null
            )
            config.m(z.b0_2.l0, bufferFormat)
        } else {
            val captureProcessor = try {
                config.j(z.z_2.f)
            } catch (e: IllegalArgumentException) {
                null
            }
            if (captureProcessor != null) {
                config.m(z.b0_2.l0, 35)
            } else {
                config.m(z.b0_2.l0, 256)
            }
        }
        // Built only after l0 is written, so the format chosen above is already in the config
        // passed in.
        val useCaseConfig = x.c0_2(z.z_2(z.m0_2.a(config)))
        val targetResolution = (try {
            config.j(z.c0_2.m0)
        } catch (e: IllegalArgumentException) {
            null
        }) as Size?
        if (targetResolution != null) {
            useCaseConfig.q = Rational(targetResolution.width, targetResolution.height)
        }
        // An unset count falls back to 2, and the value then goes through two checks that carry
        // the "at least 1" message.
        val maxImages = (try {
            config.j(z.z_2.m)
        } catch (e: IllegalArgumentException) {
            2
        }) as Int?
        android.support.v4.media.session.f.j(maxImages, "Maximum outstanding image count must be at least 1")
        android.support.v4.media.session.f.e(
            "Maximum outstanding image count must be at least 1",
            maxImages!! >= 1
        )
        // The executor from x.c_2.l() is used only when d0.i_2.c0 is unset.
        var ioExecutor: Any? = x.c_2.l()
        try {
            ioExecutor = config.j(d0.i_2.c0)
        } catch (e: IllegalArgumentException) {
        }
        android.support.v4.media.session.f.j(ioExecutor as Executor?, "The IO executor can't be null")
        // Flash mode is checked only when its key is present; then null or any value other than 0,
        // 1 or 2 throws.
        if (config.b.containsKey(z.z_2.d)) {
            val flashMode = config.j(z.z_2.d) as Int?
            if (flashMode == null || flashMode != 0 && flashMode != 1 && flashMode != 2) {
                throw IllegalArgumentException("The flash mode is not allowed to set: $flashMode")
            }
        }
        return useCaseConfig
    }

    /**
     * Matches subclasses too, through isAssignableFrom, while findInstanceOf needs the exact class
     * and returns the first match in list order.
     */
    fun containsInstanceOf(clazz: Class<*>): Boolean {
        for (element in target as ArrayList<z.o0_2>) {
            if (clazz.isAssignableFrom(element.javaClass)) {
                return true
            }
        }
        return false
    }

    fun findInstanceOf(clazz: Class<*>): z.o0_2? {
        for (element in target as ArrayList<z.o0_2>) {
            if (element.javaClass == clazz) {
                return element
            }
        }
        return null
    }

    fun deleteLastCameraPhoto(source: pd.a_2) {
        // under EasyImage lib,use preferences to store file path
        if (source == pd.a_2.CAMERA) {
            val activity = target as PostArticleActivity
            val prefs = PreferenceManager.getDefaultSharedPreferences(activity)
            // A missing key, or a saved path whose file no longer exists, leaves nothing to
            // delete.
            val fileString = prefs.getString("pl.aprilapps.easyphotopicker.last_photo", null)
            val file = fileString?.let {
                File(fileString).takeIf {
                    it.exists()
                }
            }
            if (file != null) {
                file.delete()
            }
        }
    }

    fun processImageFile(imageFile: File, source: pd.a_2) {
        val activity = target as PostArticleActivity
        // The resize runs in the activity's lifecycle scope, so it is cancelled along with that
        // lifecycle.
        activity.lifecycleScope.launch {
            activity.resizeImageIfNeed(imageFile)
        }
    }

    fun showPickError(e: Exception, source: pd.a_2) {
        val activity = target as PostArticleActivity
        ToastUtils.showToast(activity.applicationContext, "挑選圖片發生錯誤")
    }

    /**
     * Subtracts one from type before choosing a logger. Type 1 picks w, 2 picks m, n or j by the
     * flags, 4 picks x, 5 picks t, u or s, and any other type, 3 included, picks v.
     */
    fun logEventWithParams(
        type: Int,
        name: String?,
        params: List<*>,
        containsError: Boolean,
        hasSuccess: Boolean,
    ) {
        val scope = target as r7.v0_2
        val log = (scope.b as r7.a1_2).s
        r7.a1_2.k(log)
        val logger: r7.f0_2 = when (type - 1) {
            0 -> log.w
            1 -> when {
                containsError -> log.m
                !hasSuccess -> log.n
                else -> log.j
            }
            3 -> log.x
            4 -> when {
                containsError -> log.t
                !hasSuccess -> log.u
                else -> log.s
            }
            else -> log.v
        }
        // One to three params use b, c or d; b takes the param before the name. Zero or more than
        // three params call a with the name only.
        when (params.size) {
            1 -> logger.b(params[0], name)
            2 -> logger.c(name, params[0], params[1])
            3 -> logger.d(name, params[0], params[1], params[2])
            else -> logger.a(name)
        }
    }

    /**
     * Under the reader's lock a, reads callback i and executor j and then calls q.f() and m(). The
     * callback runs after the lock is released: directly when there is no executor, otherwise as a
     * g_2 posted to the executor.
     */
    override fun m(token: z.f0_2) {
        val callback: z.e0_2?
        val executor: Executor?

        synchronized((target as x.o0_2).a) {
            val reader = target as x.o0_2
            callback = reader.i
            executor = reader.j

            reader.q.f()
            (target as x.o0_2).m()
        }

        if (callback != null) {
            when (executor) {
                null -> callback.m(target as x.o0_2)
                else -> {
                    executor.execute(g_2(17, this, callback))
                }
            }
        }
    }

    fun getLogHelper(): r7.h0_2? {
        // Takes the s log of the r7.a1_2 returned for the service target, passes it to r7.a1_2.k
        // and returns it.
        val log = r7.a1_2.r(target as Service, null, null).s
        r7.a1_2.k(log)
        return log
    }

}
