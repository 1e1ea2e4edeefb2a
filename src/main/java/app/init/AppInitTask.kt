/*
 * Runs startup work for the application. It stores the app version, device ID, model, OS release
 * and version code in TaggedHolder preferences, resets the retry count, and initializes Facebook
 * and Firebase. It then installs a Picasso singleton whose downloader is rooted in a cache
 * directory and builds an OkHttpClient carrying the image request cache's network interceptor.
 * When login data exists, it writes the user ID into Crashlytics metadata, which depends on
 * Firebase having been initialized earlier in the method.
 */
package app.init

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.telephony.TelephonyManager
import app.bridge.TaggedHolder
import com.squareup.picasso.OkHttp3Downloader as FileCacheDownloader
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import app.crash.CrashlyticsComponent
import com.google.firebase.FirebaseApp as FirebaseAppRegistry
import app.executor.TaskExecutor
import app.image.ImageRequestCache
import app.strings.StringTruncator
import app.task.IndexedTask
import util.ViewFinder
import com.squareup.picasso.Picasso
import okhttp3.OkHttpClient
import tw.com.ixritix.forum.MainApplication
import java.io.File
import java.util.concurrent.atomic.AtomicMarkableReference

class AppInitTask(private val application: MainApplication) {

    suspend fun start() {
        val telephonyManager = application.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        val holder = TaggedHolder.getInstance()

        // Stays null when the package lookup fails, and that null is still passed to
        // ViewFinder.sanitize.
        var versionName: String? = null
        try {
            versionName = application
                .getPackageManager()
                .getPackageInfo(application.getPackageName(), 0)
                .versionName
        } catch (e: PackageManager.NameNotFoundException) {
        }
        // putPref takes the value first and the key second.
        holder.putPref(ViewFinder.sanitize(versionName), "app-version")

        holder.putPref(ViewFinder.sanitize(Settings.Secure.getString(application.getContentResolver(), "android_id")), "deviceID")

        // Spaces in the model become underscores, so "ab cd" is stored as "ab_cd".
        val value2 = Build.MODEL
        var string2: String? = value2
        if (value2 != null) {
            string2 = value2
            if (value2.contains(" ")) {
                string2 = value2.replace(" ", "_")
            }
        }
        holder.putPref(ViewFinder.sanitize(string2), "deviceMODEL")

        holder.putPref(ViewFinder.sanitize(Build.VERSION.RELEASE), "deviceOS")

        var versionCode: String? = null
        try {
            versionCode = application
                .getPackageManager()
                .getPackageInfo(application.getPackageName(), 0)
                .versionCode.toString()
        } catch (e: PackageManager.NameNotFoundException) {
        }
        holder.putPref(ViewFinder.sanitize(versionCode), "versionCode")

        TaggedHolder.getInstance().resetRetryCount()

        FacebookSdk.sdkInitialize(application.applicationContext)
        AppEventsLogger.activateApp(application, null)

        FirebaseAppRegistry.initializeApp(application)

        try {
            // Uses the external cache directory when storage is mounted or not removable, giving
            // null if that directory is unavailable; otherwise it uses the internal cache
            // directory.
            val value: String? = if ("mounted" == Environment.getExternalStorageState()
                || !Environment.isExternalStorageRemovable()
            ) {
                if (MainApplication.instance.getExternalCacheDir() != null) {
                    MainApplication.instance.getExternalCacheDir()!!.getPath()
                } else {
                    null
                }
            } else {
                MainApplication.instance.getCacheDir().getPath()
            }

            // A null path makes File throw, and Picasso rejects a second singleton; both failures
            // land in the catch below and start continues.
            val downloader = FileCacheDownloader(File(value))
            Picasso.setSingletonInstance(
                Picasso.Builder(application)
                    .downloader(downloader)
                    .build()
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val imageRequestCache = ImageRequestCache.getInstance()
        OkHttpClient.Builder().addNetworkInterceptor(imageRequestCache.interceptor).build()

        // The Firebase instance lookup below needs the initializeApp call above, and a missing
        // Crashlytics component throws.
        if (TaggedHolder.getInstance().getLoginData() != null) {
            val crashlytics = FirebaseAppRegistry
                .getInstance()
                .get(CrashlyticsComponent::class.java) as CrashlyticsComponent?
                ?: throw NullPointerException(
                    "FirebaseCrashlytics component is not present."
                )

            val userId = TaggedHolder.getInstance().getLoginData()!!.user.userId
            val metadata = crashlytics.core.controller.userMetadata
            // The user ID is passed through StringTruncator.truncate with 1024 before it is
            // compared.
            val truncatedId: String? = StringTruncator.truncate(1024, userId)

            // 仅在用户 ID 变化时更新并提交持久化任务
            var unchanged = false
            // The read and the conditional set run under the reference's monitor, so they act as
            // one step for any code that locks the same object; set also marks the reference true.
            synchronized(metadata.userIdRef as AtomicMarkableReference<*>) {
                val current = (metadata.userIdRef as AtomicMarkableReference<*>).reference as String?
                unchanged = truncatedId == current
                if (!unchanged) {
                    (metadata.userIdRef as AtomicMarkableReference<String?>).set(truncatedId, true)
                }
            }
            // The IndexedTask is submitted outside the lock, and only when the ID changed.
            if (!unchanged) {
                (metadata.executor as TaskExecutor).submit(IndexedTask(3, metadata))
            }
        }
    }
}
