/*
 * Routes calls from several unrelated callback interfaces through one class, where the
 * constructor's mode number picks the branch each method takes. onToggle acts only when its
 * argument is true, then switches on singleton reporters, settings, filters or timers, mostly
 * behind a CrashGuard check with errors passed to CrashGuard.handleError. onConfigureTab labels
 * tabs for one of two pagers and attaches click tracking, buildComponents returns a component
 * built from a container, and renderToSurface hands an image request a fresh surface. Because mode
 * is a val, an instance takes the same branches on every call, and any unlisted mode falls to each
 * method's else branch.
 */
package app.dispatch

import android.graphics.SurfaceTexture
import android.util.Size
import android.view.Surface

import androidx.activity.result.ActivityResultCallback

import com.facebook.login.widget.LoginButtonStatics as LoginButton
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrarComponents as FirebaseInstallationsRegistrar

import com.facebook.FacebookSdk
import app.click.FacebookEvent
import app.click.FeatureGate
import app.click.GraphCallback
import app.click.GraphRequest
import app.click.HttpMethod
import app.click.LoggingBehavior

import app.forum.ui.TrackClickListener

import app.eventfilter.DenylistFilter
import app.eventfilter.ParamDefaults
import app.eventfilter.ParamRedactor
import app.eventfilter.ParameterFilter
import app.eventfilter.SensitiveParamFilter

import app.bridge.AppServiceHub

import app.wrapper.ComponentMarker
import app.wrapper.ComponentProvider
import app.wrapper.TaggedHolder

import app.forum.model.ForumPage
import de.MemberRecordsPageEnum

import helpers.DimensionUtils
import helpers.SettingsCallback
import app.util.TextViewUtils

import components.Dependency
import components.ComponentContainer
import components.LiveDataObserver

import io.adapter.FrameCallback

import kotlin.jvm.internal.Ref

import org.json.JSONException

import imaging.ImageData

import camera.ImageReader
import camera.DefaultExecutor

import platform.AppSettingsManager
import platform.BridgeHolder
import platform.ComponentRegistrar
import platform.JsonSetUtils
import platform.ReportSender
import platform.ReportType

import reporting.ReportTask
import tasks.ActionTask
import safety.CrashGuard
import analytics.AnalyticsHelper
import throttle.ThrottleController
import flags.FlagHolder
import callbacks.OnToggleListener
import scheduling.ScheduleHelper
import session.SessionTimer
import deferred.Task
import deferred.TaskConverter
import data.Request

/** One class serving several callback interfaces; [mode] selects the behaviour. */
class ModeDispatcher(@JvmField val mode: Int) : LiveDataObserver, TaskConverter, ImageReader, ComponentRegistrar,
    ActivityResultCallback<Any?>, OnToggleListener, TabLayoutMediator.TabConfigurationStrategy {
    /**
     * The result is cast to FacebookEvent?, so null passes but a non-null value of any other type
     * throws ClassCastException; nothing else here changes state.
     */
    override fun onActivityResult(result: Any?) {
        val facebookEvent = result as FacebookEvent?
        val buttonField = LoginButton.L0
    }

    /**
     * Returns a boxed Boolean that is true when the string is non-empty, so "" gives false and
     * "ab" gives true. Both branches compute the same test, so the mode does not change the
     * result. A non-String value throws ClassCastException at the cast.
     */
    override fun apply(value: Any): Any {
        val text = value as String
        when (mode) {
            14 -> {
                return text.length > 0
            }
            else -> {
                return text.length > 0
            }
        }
    }

    /**
     * Every branch does nothing when enabled is false. Modes other than 8 to 12 and 18 to 27 reach
     * the else branch, so mode 0 or 5 loads the ParamRedactor settings.
     */
    override fun onToggle(enabled: Boolean) {
        when (mode) {
            // The three reports are queued in a fixed order, crash then error then ANR, each with
            // its own ReportTask number.
            8 -> if (enabled && FeatureGate.isEnabled()) {
                val reportSender = ReportSender
                ReportSender.send(ReportTask(1), ReportType.CrashReport)
                ReportSender.send(ReportTask(2), ReportType.ErrorReport)
                ReportSender.send(ReportTask(3), ReportType.AnrReport)
            }
            // The callback is added before refresh is called, so it is already in the list when
            // the refresh starts.
            9 -> if (enabled && !CrashGuard.isDisabled(TextViewUtils::class.java)) {
                try {
                    val settingsManager = AppSettingsManager
                    val callback = SettingsCallback()
                    AppSettingsManager.callbacks.add(callback)
                    AppSettingsManager.refresh()
                } catch (error: Throwable) {
                    CrashGuard.handleError(TextViewUtils::class.java, error)
                }
            }
            // Modes 10 to 12 only set a FacebookSdk flag to true and never set it back to false.
            10 -> if (enabled) {
                FacebookSdk.hasCustomTabsPrefetching = true
            }
            11 -> if (enabled) {
                FacebookSdk.ignoreAppSwitchToLoggedOut = true
            }
            12 -> if (enabled) {
                FacebookSdk.bypassAppSwitch = true
            }
            // The inner catch swallows any Exception from getting or using the executor; only
            // Throwables that are not Exceptions, such as Errors, reach CrashGuard.handleError.
            18 -> if (enabled && !CrashGuard.isDisabled(AnalyticsHelper::class.java)) {
                try {
                    try {
                        FacebookSdk.getExecutor().execute(ActionTask(5))
                    } catch (error: Exception) {
                        val appInfo = FacebookSdk
                    }
                } catch (error: Throwable) {
                    CrashGuard.handleError(AnalyticsHelper::class.java, error)
                }
            }
            19 -> if (enabled) {
                val sensitiveParamFilter = SensitiveParamFilter
                if (!CrashGuard.isDisabled(SensitiveParamFilter::class.java)) {
                    try {
                        SensitiveParamFilter.loadSensitiveParams()
                        // After loading, the filter is enabled when at least one of the two sets
                        // is non-null and non-empty, and is explicitly disabled when both are null
                        // or empty, so a reload can turn it off.
                        if (!SensitiveParamFilter.defaultSensitiveParams.isNullOrEmpty() || !SensitiveParamFilter.scopedSensitiveParams.isNullOrEmpty()) {
                            SensitiveParamFilter.enabled = true
                        } else {
                            SensitiveParamFilter.enabled = false
                        }
                    } catch (error: Throwable) {
                        CrashGuard.handleError(SensitiveParamFilter::class.java, error)
                    }
                }
            }
            // Builds a GET for the path "<graph version>/cloudbridge_settings" with a
            // GraphCallback(1) as the handler, logs it under the APP_EVENTS behavior, then
            // executes it. Only JSONException is caught and logged with its stack trace; other
            // exceptions propagate to the caller.
            20 -> if (enabled) {
                val behavior = LoggingBehavior.APP_EVENTS
                try {
                    val graphCallback = GraphCallback(1)
                    val graphRequest =
                        GraphRequest(null, "${FacebookSdk.getGraphApiVersion()}/cloudbridge_settings", null, HttpMethod.GET, graphCallback)
                    val logHub = BridgeHolder.hub
                    AppServiceHub.log(behavior, "i4.c", " \n\nCreating Graph Request: \n=============\n%s\n\n ", graphRequest)
                    graphRequest.execute()
                } catch (error: JSONException) {
                    val logHub = BridgeHolder.hub
                    AppServiceHub.log(behavior, "i4.c", " \n\nGraph Request Exception: \n=============\n%s\n\n ", error.stackTraceToString())
                }
            }
            21 -> if (enabled) {
                val sessionTimer = SessionTimer
                if (!CrashGuard.isDisabled(SessionTimer::class.java)) {
                    try {
                        // The enabled flag is set before start is called, so it is already true
                        // while start runs.
                        SessionTimer.enabled = true
                        SessionTimer.start()
                    } catch (error: Throwable) {
                        CrashGuard.handleError(SessionTimer::class.java, error)
                    }
                }
            }
            22 -> if (enabled) {
                val scheduleHelper = ScheduleHelper
                if (!CrashGuard.isDisabled(ScheduleHelper::class.java)) {
                    try {
                        // The work runs as ActionTask(11) through JsonSetUtils.execute; a failure
                        // thrown while submitting it reaches the ScheduleHelper error handler.
                        JsonSetUtils.execute(ActionTask(11))
                    } catch (error: Throwable) {
                        CrashGuard.handleError(ScheduleHelper::class.java, error)
                    }
                }
            }
            23 -> if (enabled) {
                val throttleController = ThrottleController
                if (!CrashGuard.isDisabled(ThrottleController::class.java)) {
                    try {
                        ThrottleController.enabled = true
                        ThrottleController.startThrottle()
                    } catch (error: Throwable) {
                        CrashGuard.handleError(ThrottleController::class.java, error)
                    }
                }
            }
            24 -> if (enabled) {
                val flagHolder = FlagHolder
                if (!CrashGuard.isDisabled(FlagHolder::class.java)) {
                    try {
                        // The flag is set to true before flush, so the flush runs with the flag
                        // already set.
                        FlagHolder.flag.set(true)
                        FlagHolder.flush()
                    } catch (error: Throwable) {
                        CrashGuard.handleError(FlagHolder::class.java, error)
                    }
                }
            }
            25 -> if (enabled) {
                val parameterFilter = ParameterFilter
                if (!CrashGuard.isDisabled(ParameterFilter::class.java)) {
                    try {
                        // Unlike modes 19 and 27, the filter is enabled before its denylist is
                        // loaded, so it stays enabled even if loadDenylist throws.
                        ParameterFilter.enabled = true
                        ParameterFilter.loadDenylist()
                    } catch (error: Throwable) {
                        CrashGuard.handleError(ParameterFilter::class.java, error)
                    }
                }
            }
            // Two guards run here: one on the class and an inner one on the ParamDefaults object,
            // each with its own error handler.
            26 -> if (enabled && !CrashGuard.isDisabled(ParamDefaults::class.java)) {
                try {
                    val paramDefaults = ParamDefaults
                    if (!CrashGuard.isDisabled(paramDefaults)) {
                        try {
                            val settingsManager = AppSettingsManager
                            val settings = AppSettingsManager.fetchSettings(FacebookSdk.getGraphApiVersion(), false)
                            if (settings != null) {
                                // defaultParams is only overwritten when settings are returned; a
                                // null fetch keeps whatever value was already stored.
                                ParamDefaults.defaultParams = settings.defaultParams
                            }
                        } catch (error: Throwable) {
                            CrashGuard.handleError(paramDefaults, error)
                        }
                    }
                    // Enabling depends on the stored value, not on this fetch, so an earlier
                    // non-null defaultParams still enables the filter after a failed or null
                    // fetch.
                    if (ParamDefaults.defaultParams != null) {
                        val defaults = ParamDefaults
                        defaults.enabled = true
                    }
                } catch (error: Throwable) {
                    CrashGuard.handleError(ParamDefaults::class.java, error)
                }
            }
            27 -> if (enabled) {
                val denylistFilter = DenylistFilter
                if (!CrashGuard.isDisabled(DenylistFilter::class.java)) {
                    try {
                        val filter = DenylistFilter
                        if (!CrashGuard.isDisabled(filter)) {
                            try {
                                val settingsManager = AppSettingsManager
                                val settings2 = AppSettingsManager.fetchSettings(FacebookSdk.getGraphApiVersion(), false)
                                if (settings2 != null) {
                                    // The parsed set replaces the denylist only when both the
                                    // fetched settings and the parse result are non-null.
                                    val parsed = JsonSetUtils.parseSet(settings2.denylistParams)
                                    if (parsed != null) {
                                        DenylistFilter.denylist = parsed
                                    }
                                }
                            } catch (error: Throwable) {
                                CrashGuard.handleError(filter, error)
                            }
                        }
                        val set = DenylistFilter.denylist
                        // Enabling requires a non-null, non-empty denylist; an empty parsed set
                        // leaves enabled unchanged rather than setting it to false.
                        if (set != null && set.isNotEmpty()) {
                            DenylistFilter.enabled = true
                        }
                    } catch (error: Throwable) {
                        CrashGuard.handleError(DenylistFilter::class.java, error)
                    }
                }
            }
            else -> if (enabled) {
                val paramRedactor = ParamRedactor
                if (!CrashGuard.isDisabled(ParamRedactor::class.java)) {
                    try {
                        ParamRedactor.loadRedactedParams()
                        // The redactor is enabled only when loading produced at least one
                        // parameter; otherwise enabled is left as it was.
                        if (ParamRedactor.redactedParams.isNotEmpty()) {
                            ParamRedactor.enabled = true
                        }
                    } catch (error: Throwable) {
                        CrashGuard.handleError(ParamRedactor::class.java, error)
                    }
                }
            }
        }
    }

    /**
     * Mode 16 configures forum tabs and every other mode configures member record tabs. Positions
     * 0 to 2 each have their own label and page, and any position of 3 or more gets the last
     * label.
     */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        when (mode) {
            16 -> {
                // The page lives in a Ref.ObjectRef because that holder object is what the click
                // listener receives. The initial value is always replaced by the when below, so
                // position 1 ends with POST.
                val page = Ref.ObjectRef<ForumPage>()
                page.element = ForumPage.POST
                when (position) {
                    0 -> {
                        tab.text = "總覽"
                        page.element = ForumPage.OVERVIEW
                    }
                    1 -> {
                        tab.text = "發文"
                        page.element = ForumPage.POST
                    }
                    2 -> {
                        tab.text = "回文"
                        page.element = ForumPage.REPLY
                    }
                    else -> {
                        tab.text = "感謝文"
                        page.element = ForumPage.THANKS
                    }
                }
                // The second TrackClickListener argument is 0 here and 1 for the records pager.
                tab.view.setOnClickListener(TrackClickListener(page, 0))
            }
            else -> {
                // Position 4 maps to SINGLEKILLER, the same as position 3, because the else branch
                // catches every position above 2.
                val recordsPage = Ref.ObjectRef<MemberRecordsPageEnum>()
                recordsPage.element = MemberRecordsPageEnum.WINRATE
                when (position) {
                    0 -> {
                        tab.text = "總覽"
                        recordsPage.element = MemberRecordsPageEnum.OVERVIEW
                    }
                    1 -> {
                        tab.text = "勝率"
                        recordsPage.element = MemberRecordsPageEnum.WINRATE
                    }
                    2 -> {
                        tab.text = "莊殺資格"
                        recordsPage.element = MemberRecordsPageEnum.MEDALKILLER
                    }
                    else -> {
                        tab.text = "單殺資格"
                        recordsPage.element = MemberRecordsPageEnum.SINGLEKILLER
                    }
                }
                tab.view.setOnClickListener(TrackClickListener(recordsPage, 1))
            }
        }
    }

    /**
     * Mode 4 builds a ComponentProvider from the container's ComponentMarker set and a shared
     * TaggedHolder. Mode 7 delegates to AbtRegistrar, and every other mode to
     * FirebaseInstallationsRegistrar.
     */
    override fun buildComponents(container: ComponentContainer): Any {
        when (mode) {
            4 -> {
                val markers = container.setOf(Dependency.of(ComponentMarker::class.java))
                // Double-checked locking: the first read avoids the lock once the holder exists,
                // and the second read inside synchronized stops two threads that both saw null
                // from each creating a TaggedHolder.
                var holder = TaggedHolder.instance
                if (holder == null) {
                    synchronized(TaggedHolder::class.java) {
                        holder = TaggedHolder.instance
                        if (holder == null) {
                            holder = TaggedHolder(0)
                            TaggedHolder.instance = holder
                        }
                    }
                }
                return ComponentProvider(markers, holder)
            }
            7 -> return AbtRegistrar.a(container)
            else -> return FirebaseInstallationsRegistrar.a(container)
        }
    }

    override fun renderToSurface(request: ImageData) {
        // The SurfaceTexture is created with texture name 0, and its default buffer size is set
        // from the request's resolution, so a 1280x720 request gets 1280x720 buffers.
        val surfaceTexture = SurfaceTexture(0)
        surfaceTexture.setDefaultBufferSize((request.resolution as Size).width, (request.resolution as Size).height)
        // Detaching releases the texture from the GL context that is current on this thread.
        surfaceTexture.detachFromGLContext()
        val surface = Surface(surfaceTexture)
        // The surface and its texture are passed together to FrameCallback, and frames are
        // delivered on DefaultExecutor.get().
        request.attachSurface(surface, DefaultExecutor.get(), FrameCallback(surface, surfaceTexture))
    }

    /**
     * The value is cast to Request?, so a non-null value of another type throws; the returned Task
     * comes from DimensionUtils.convert(null) and does not depend on the input.
     */
    override fun toTask(value: Any?): Task {
        val request = value as Request?
        return DimensionUtils.convert(null)
    }
}
