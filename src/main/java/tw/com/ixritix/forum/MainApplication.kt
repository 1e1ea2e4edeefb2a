package tw.com.ixritix.forum

import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import coil.Coil
import app.init.AppInitTask
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.util.CoilUtils
import me.jessyan.progressmanager.ProgressManager
import okhttp3.OkHttpClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/** The application: its static context, whether an activity of it is in the foreground, and the image loader. */
open class MainApplication : Application(), Application.ActivityLifecycleCallbacks, ImageLoaderFactory {

    private var startedActivities = 0

    /** True while at least one of the app's activities is started. */
    val isInForeground: Boolean
        get() = startedActivities > 0

    private var shuttingDown = false

    val imageLoader: ImageLoader
        get() = Coil.imageLoader(this)

    /** Coil's loader for the app; its client reports download progress to ProgressManager's listeners (the image viewer). */
    override fun newImageLoader(): ImageLoader = ImageLoader.Builder(this)
        .okHttpClient { ProgressManager.getInstance().with(OkHttpClient.Builder().cache(CoilUtils.createDefaultCache(this))).build() }
        .build()

    override fun onCreate() {
        super.onCreate()
        instance = this
        registerActivityLifecycleCallbacks(this)
        MainScope().launch(Dispatchers.Main.immediate) { AppInitTask(this@MainApplication).start() }
    }

    override fun onTerminate() {
        shuttingDown = true
        super.onTerminate()
    }

    fun isShuttingDown(): Boolean = shuttingDown

    fun isNetworkAvailable(): Boolean {
        val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected == true
    }

    override fun onActivityStarted(activity: Activity) {
        startedActivities++
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivities--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        /** Set in onCreate; Java reads it as the static field MainApplication.instance. */
        lateinit var instance: MainApplication

        @JvmStatic
        fun getContext(): Context? = instance.applicationContext
    }
}
