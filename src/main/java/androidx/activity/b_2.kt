/*
 * Packs many unrelated deferred actions into one Runnable. The integer b selects a branch in
 * run(), and c is the single object that branch casts and acts on, so each code must be paired
 * with the matching type or the cast throws ClassCastException. The branches cover UI updates,
 * font and emoji metadata loading with listener callbacks under a lock, crash-guarded tasks,
 * saving a string queue to shared preferences, camera session resets and reopen steps,
 * clickable-view scanning and photo preview display. The largest branch turns an app-event request
 * into conversion-event JSON, queues it and posts one batch over HTTP. run() keeps no state of its
 * own; it changes only the target objects and the shared singletons they reach.
 */
package androidx.activity

import android.app.Activity
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.os.HandlerThread
import android.provider.MediaStore
import android.support.v4.media.session.f
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ScrollView

import androidx.appcompat.widget.Toolbar
import androidx.emoji2.text.p_2

import actions.ActionTask

import camera.CaptureConfig
import camera.CaptureRequest
import camera.CaptureRequestQueue
import camera.CaptureUseCase
import camera.ImageReaderProxy
import camera.ImageSaver
import camera.PreviewUseCase
import camera.SessionErrorTask
import camera.UseCaseException

import camera2.CaptureSession
import camera2.DeviceStateCallback
import camera2.PendingClose
import camera2.SessionOpener

import cameraconfig.PendingCallback
import cameraconfig.PreviewConfig

import camerastate.ScheduledReopen

import com.google.firebase.perf.network.FirebasePerfUrlConnection

import conversions.CapiRequests
import conversions.CapiTransformer
import conversions.CustomEventField
import conversions.CustomEventSection
import conversions.EventParameter
import conversions.EventType
import conversions.MetadataReader
import conversions.OtherField
import conversions.ResponseHandler

import databinding.CameraPreviewBinding

import app.async.TaskDispatcher

import emoji.EmojiMetadataRepo

import events.LifecycleDispatcher
import events.LifecycleState

import fontfiles.FontFiles

import futures.FutureCompleter

import guard.CrashGuard

import app.bridge.AppServiceHub

import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.ArrayDeque
import java.util.concurrent.ExecutorService

import jsonutil.JsonSetUtils

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import photo.PhotoFileCallback

import app.login.ui.PostHelper

import queue.TaskQueue

import requests.ApiRequest
import com.facebook.LoggingBehavior as LogCategory

import scheduling.ScheduledTask

import sensitivity.SensitiveViews

import storage.DataStore

import tasks.DisposableHolder

import tracing.TraceSection

import tracking.TrackedTask

import tw.com.ixritix.forum.activity.CameraPreviewActivity
import tw.com.ixritix.forum.activity.PlayerSearchActivity
import tw.com.ixritix.forum.fragment.BoardChooseDialogFragment

import typeface.TypefaceBuilder

import util.ViewUtils

import viewtracking.ViewEventProcessor
import viewtracking.ViewHierarchy
import viewtracking.ViewObserver

import viewutil.HexUtils

import work.WorkScheduler

/**
 * b picks the branch and c carries its target. Both are fixed at construction and run() never
 * changes them, so running the same instance again repeats the same action.
 */
class b_2(
    @JvmField val b: Int,
    @JvmField val c: Any?
) : Runnable {

    /**
     * The third argument is accepted and dropped; the instance holds only b and c.
     */
    constructor(b: Int, c: Any?, extra: Any?) : this(b, c)

    override fun run() {
        // Codes 0 through 28 each have a branch. Any other code falls to the last branch, which
        // treats c as a HandlerThread.
        when (b) {
            0 -> (c as ComponentActivity).invalidateOptionsMenu()
            1 -> (c as n_2).b()
            2 -> (c as Toolbar).showOverflowMenu()
            3 -> {
                val loader = c as p_2
                // The listener n is read under lock e. If it has already been cleared, nothing is
                // fetched and loader.b() is not called.
                synchronized(loader.e) {
                    if (loader.n == null) {
                        return
                    }
                }
                // The try yields the Throwable to report. The success path returns from run()
                // before the failure callback, so only a thrown error reaches onFailed below. The
                // block also covers the onLoaded callback and loader.b(), so a throw from either
                // is routed to onFailed as well.
                val failure: Throwable = try {
                    val fontInfo = loader.c()
                    val resultCode = fontInfo.resultCode
                    if (resultCode == 2) {
                        synchronized(loader.e) {}
                    }
                    // Any non-zero result code, for example 1, aborts the load with this
                    // exception, which the catch below turns into an onFailed call.
                    if (resultCode != 0) {
                        throw RuntimeException("fetchFonts result is not OK. ($resultCode)")
                    }
                    val repo = try {
                        // Each begin is paired with an end in a finally. The two nested trace
                        // sections therefore close in reverse order even when building the
                        // typeface or reading the metadata throws.
                        TraceSection.begin("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                        val typeface = TypefaceBuilder.impl.createFromFontInfo(loader.b, arrayOf(fontInfo), 0)
                        val buffer = FontFiles.mmap(loader.b, fontInfo.uri)
                        // The metadata repo needs both the typeface and the memory-mapped font
                        // buffer; if either is null the load fails.
                        if (buffer == null || typeface == null) {
                            throw RuntimeException("Unable to open file.")
                        }
                        try {
                            TraceSection.begin("EmojiCompat.MetadataRepo.create")
                            EmojiMetadataRepo(typeface, MetadataReader.read(buffer))
                        } finally {
                            TraceSection.end()
                        }
                    } finally {
                        TraceSection.end()
                    }
                    // n is checked again under the lock because it may have been cleared while the
                    // font was fetched without the lock. A null listener just skips the callback.
                    synchronized(loader.e) {
                        loader.n?.onLoaded(repo)
                    }
                    loader.b()
                    return
                } catch (t: Throwable) {
                    t
                }
                synchronized(loader.e) {
                    loader.n?.onFailed(failure)
                }
                // loader.b() runs on both the success path and the failure path.
                loader.b()
            }
            4 -> {
                val helper = c as PostHelper
                // Same guard pattern as branches 6, 9 and 20: nothing runs while the guard reports
                // the class disabled, and any throwable goes to the guard instead of escaping the
                // runnable.
                if (!CrashGuard.isDisabled(PostHelper::class.java)) {
                    try { helper.execute() } catch (t: Throwable) { CrashGuard.handleThrowable(PostHelper::class.java, t) }
                }
            }
            5 -> ((c as BoardChooseDialogFragment).bindingMain.scrollView as ScrollView).fullScroll(130)   // View.FOCUS_DOWN
            6 -> {
                val event = c as LifecycleState
                if (!CrashGuard.isDisabled(LifecycleDispatcher::class.java)) {
                    try { LifecycleDispatcher.dispatch(event) } catch (t: Throwable) { CrashGuard.handleThrowable(LifecycleDispatcher::class.java, t) }
                }
            }
            7 -> {
                val holder = c as DisposableHolder
                // The field is disposed and then cleared, so a second run finds null and does
                // nothing.
                val pending = holder.pending
                if (pending != null) {
                    pending.dispose()
                    holder.pending = null
                }
            }
            8 -> {
                val req = c as ApiRequest
                // The graph path must split into exactly two segments, such as "123/activities". A
                // null path, or one with one or three segments, is only logged.
                val parts = req.graphPath?.split("/")
                val behavior = LogCategory.DEVELOPER_ERRORS

                if (parts != null && parts.size == 2) {
                    val postUrl = try {
                        // Reading the credentials before they are set throws
                        // UninitializedPropertyAccessException, which ends the branch with a log
                        // entry and sends nothing. A base URL B and dataset id D give
                        // B/capi/D/events.
                        val creds = CapiRequests.credentials
                        creds.baseUrl + "/capi/" + creds.datasetId + "/events"
                    } catch (e: UninitializedPropertyAccessException) {
                        AppServiceHub.log(behavior, "CAPITransformerWebRequests",
                            "\n Credentials not initialized Error when logging: \n%s", e)
                        return
                    }

                    val data = req.parameters
                    var mappedEvents: List<Map<String, Any>>? = null

                    // With null parameters nothing is transformed, mappedEvents stays null and
                    // nothing is queued or sent.
                    if (data != null) {
                        // The request parameters become a mutable map so the request's custom
                        // events can sit under the key custom_events next to the original
                        // parameters.
                        val params = JsonSetUtils.toMap(data).toMutableMap()
                        params["custom_events"] = req.customEvents as Any

                        // Each parameter is logged as "key : value" on its own line.
                        val output = StringBuilder()
                        for (key in params.keys) {
                            output.append(key).append(" : ").append(params[key])
                                .append(System.getProperty("line.separator"))
                        }
                        AppServiceHub.log(LogCategory.APP_EVENTS, "CAPITransformerWebRequests",
                            "\nGraph Request data: \n\n%s \n\n", output)

                        val userData = LinkedHashMap<String, Any>()
                        val appData = LinkedHashMap<String, Any>()
                        val customDataList = ArrayList<Map<String, Any>>()
                        val processedData = LinkedHashMap<String, Any>()
                        val eventName = params["event"] as String
                        // Only these two event names are transformed. Any other name becomes
                        // OTHER, leaves mappedEvents null and skips the send step below entirely.
                        val eventType = if (eventName == "MOBILE_APP_INSTALL") {
                            EventType.MOBILE_APP_INSTALL
                        } else if (eventName == "CUSTOM_APP_EVENTS") {
                            EventType.CUSTOM
                        } else {
                            EventType.OTHER
                        }

                        if (eventType != EventType.OTHER) {
                            // Each parameter lands in at most one place. A key naming an
                            // EventParameter with a mapping goes to user data or app data. The
                            // custom_events string of a CUSTOM event goes to custom events. A key
                            // naming an OtherField goes to the top-level extras. Unmatched keys
                            // are dropped.
                            for ((key, value) in params) {
                                val matchingUserData = EventParameter.values().firstOrNull { it.rawValue == key }
                                if (matchingUserData != null) {
                                    val mappingLookup = CapiTransformer.fieldMappings[matchingUserData]
                                    if (mappingLookup != null) {
                                        // Section ordinal 0 feeds user data and ordinal 1 feeds
                                        // app data; any other section is ignored.
                                        when (mappingLookup.section.ordinal) {
                                            // The USER_DATA parameter holds a JSON object string
                                            // whose keys are merged as-is into user data, and bad
                                            // JSON is logged and adds nothing. Every other user
                                            // field is copied under its mapped name.
                                            0 -> if (matchingUserData == EventParameter.USER_DATA) {
                                                try {
                                                    val nestedJson = JSONObject(value as String)
                                                    userData.putAll(JsonSetUtils.toMap(nestedJson))
                                                } catch (e: JSONException) {
                                                    AppServiceHub.log(LogCategory.APP_EVENTS, "AppEventsConversionsAPITransformer",
                                                        "\n transformEvents JSONException: \n%s\n%s", value, e)
                                                }
                                            } else {
                                                val name = CapiTransformer.fieldMappings[matchingUserData]?.field
                                                if (name != null) {
                                                    userData[name.rawValue] = value
                                                }
                                            }
                                            1 -> {
                                                val name = CapiTransformer.fieldMappings[matchingUserData]?.field
                                                if (name != null) {
                                                    appData[name.rawValue] = value
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    val isCustomEvent = eventType == EventType.CUSTOM
                                    val isCustomEventKey = key == "custom_events"
                                    val customEventsRaw = value as? String

                                    // Anything other than a string custom_events value on a CUSTOM
                                    // event is kept only when its key matches an OtherField, and
                                    // it keeps its original key.
                                    if (!isCustomEvent || !isCustomEventKey || customEventsRaw == null) {
                                        val matchingField = OtherField.values().firstOrNull { it.rawValue == key }
                                        if (matchingField != null) {
                                            processedData[key] = value
                                        }
                                    } else {
                                        // custom_events is a JSON array of strings, each of them a
                                        // JSON object. One parse error discards every event from
                                        // this string, including those parsed before the error.
                                        val jsonEvents = ArrayList<Map<String, Any>>()
                                        var parseFailed = false
                                        try {
                                            val jsonArray = JSONArray(customEventsRaw)
                                            for (ev in JsonSetUtils.toStringList(jsonArray)) {
                                                jsonEvents.add(JsonSetUtils.toMap(JSONObject(ev)))
                                            }
                                        } catch (e: JSONException) {
                                            AppServiceHub.log(LogCategory.APP_EVENTS, "AppEventsConversionsAPITransformer",
                                                "\n transformEvents JSONException: \n%s\n%s", customEventsRaw, e)
                                            parseFailed = true
                                        }

                                        if (!parseFailed && jsonEvents.isNotEmpty()) {
                                            val mappedCustomEvents = ArrayList<Map<String, Any>>()
                                            for (eventMap in jsonEvents) {
                                                val mappedEvent = LinkedHashMap<String, Any>()
                                                val mappedCustomData = LinkedHashMap<String, Any>()
                                                // A key with no CustomEventField, or with no
                                                // mapping, is dropped. A mapping with a section
                                                // routes the value: CUSTOM_DATA goes into
                                                // custom_data under the mapped name, and other
                                                // sections are ignored. A mapping without a section
                                                // makes a top-level field, handled only for the
                                                // event name and the event time.
                                                for (cKey in eventMap.keys) {
                                                    val field = CustomEventField.values().firstOrNull { it.rawValue == cKey }
                                                    val mapPair = field?.let { CapiTransformer.customEventMappings[it] }
                                                    if (field != null && mapPair != null) {
                                                        val outputName = mapPair.field
                                                        val fieldType = mapPair.section
                                                        if (fieldType != null) {
                                                            if (fieldType == CustomEventSection.CUSTOM_DATA) {
                                                                mappedCustomData[outputName.rawValue] =
                                                                    CapiTransformer.transformValue(eventMap[cKey] as Any, cKey) as Any
                                                            }
                                                        } else {
                                                            try {
                                                                val outputKey = outputName.rawValue
                                                                // An event name found in eventNameMappings is
                                                                // replaced by the mapped name's raw value, and other
                                                                // names pass through unchanged. The event time must
                                                                // be an Int and goes through transformValue.
                                                                if (field == CustomEventField.EVENT_NAME && eventMap[cKey] as String? != null) {
                                                                    var appEventName = eventMap[cKey] as String
                                                                    if (CapiTransformer.eventNameMappings.containsKey(appEventName)) {
                                                                        appEventName = CapiTransformer.eventNameMappings[appEventName]?.rawValue ?: ""
                                                                    }
                                                                    mappedEvent[outputKey] = appEventName
                                                                } else if (field == CustomEventField.EVENT_TIME && eventMap[cKey] as Int? != null) {
                                                                    mappedEvent[outputKey] =
                                                                        CapiTransformer.transformValue(eventMap[cKey] as Any, cKey) as Any
                                                                }
                                                            } catch (e: ClassCastException) {
                                                                AppServiceHub.log(LogCategory.APP_EVENTS,
                                                                    "AppEventsConversionsAPITransformer",
                                                                    "\n transformEvents ClassCastException: \n %s ", e.stackTraceToString())
                                                            }
                                                        }
                                                    }
                                                }
                                                // custom_data is added only when at least one field
                                                // mapped into it. The event itself is kept even if
                                                // it ends up empty.
                                                if (mappedCustomData.isNotEmpty()) {
                                                    mappedEvent["custom_data"] = mappedCustomData
                                                }
                                                mappedCustomEvents.add(mappedEvent)
                                            }
                                            customDataList.addAll(mappedCustomEvents)
                                        }
                                    }
                                }
                            }
                        }

                        if (eventType != EventType.OTHER) {
                            val installTimestamp = params["install_timestamp"]
                            // Every outgoing event starts from this shared base. processedData is
                            // added last, so an extra keyed action_source, user_data or app_data
                            // would replace the value set here.
                            val eventData = LinkedHashMap<String, Any>()
                            eventData["action_source"] = "app"
                            eventData["user_data"] = userData
                            eventData["app_data"] = appData
                            eventData.putAll(processedData)

                            // The ordinal-0 branch emits one MobileAppInstall event, and only when
                            // install_timestamp is present. The ordinal-1 branch emits one event
                            // per custom event. Any other outcome leaves mappedEvents null, so
                            // nothing is queued or sent.
                            when (eventType.ordinal) {
                                0 -> {
                                    if (installTimestamp != null) {
                                        val installEvent = LinkedHashMap<String, Any>()
                                        installEvent.putAll(eventData)
                                        installEvent["event_name"] = "MobileAppInstall"
                                        installEvent["event_time"] = installTimestamp
                                        mappedEvents = listOf(installEvent)
                                    }
                                }
                                1 -> {
                                    if (customDataList.isNotEmpty()) {
                                        val expandedEvents = ArrayList<Map<String, Any>>()
                                        // Custom fields are added after the base, so the custom
                                        // event's value wins on a shared key. Three parsed custom
                                        // events produce three outgoing events with the same user
                                        // data and app data.
                                        for (customData in customDataList) {
                                            val expandedEvent = LinkedHashMap<String, Any>()
                                            expandedEvent.putAll(eventData)
                                            expandedEvent.putAll(customData)
                                            expandedEvents.add(expandedEvent)
                                        }
                                        mappedEvents = expandedEvents
                                    }
                                }
                            }
                        }
                    }

                    // mappedEvents always holds at least one event here, so the queue is non-empty
                    // and batchSize below is at least 1.
                    if (mappedEvents != null) {
                        // Keep at most the newest 1000 pending events.
                        CapiRequests.transformedEvents.addAll(mappedEvents)
                        // With 995 events already queued and 10 added, the size is 1005, so the 5
                        // oldest are dropped.
                        val droppedEvents = Math.max(0, CapiRequests.transformedEvents.size - 1000)
                        if (droppedEvents > 0) {
                            CapiRequests.transformedEvents =
                                CapiRequests.transformedEvents.drop(droppedEvents) as MutableList<Map<String, Any>>
                        }

                        // Send at most 10 events per request.
                        val batchSize = Math.min(CapiRequests.transformedEvents.size, 10)
                        // slice copies the batch before subList(...).clear() removes it from the
                        // front of the queue. With 23 queued, events 0 to 9 are sent and 13 stay
                        // for later runs.
                        val batchEvents = CapiRequests.transformedEvents.slice(IntRange(0, batchSize - 1))
                        CapiRequests.transformedEvents.subList(0, batchSize).clear()

                        val finalMap = LinkedHashMap<String, Any?>()
                        // The body is a JSON object with the batch under data and the access key
                        // under accessKey.
                        finalMap["data"] = JSONArray(batchEvents)
                        finalMap["accessKey"] = CapiRequests.credentials.accessKey

                        val finalDataString = JSONObject(finalMap)
                        // The access key is left out of the debug log.
                        val loggedData = JSONObject(finalMap.filterKeys { it != "accessKey" })
                        AppServiceHub.log(LogCategory.APP_EVENTS, "CAPITransformerWebRequests",
                            "\nTransformed_CAPI_JSON:\nURL: %s\nFROM=========\n%s\n>>>>>>TO>>>>>>\n%s\n=============\n",
                            postUrl, req, loggedData.toString(2))

                        val jsonString = finalDataString.toString()
                        val requestHeaders = mapOf("Content-Type" to "application/json")
                        val responseHandler = ResponseHandler(batchEvents)

                        var connection: HttpURLConnection? = null
                        try {
                            // The connection is wrapped by FirebasePerfUrlConnection.instrument
                            // before use. It is stored in connection so the finally block can
                            // disconnect it even when a later step throws.
                            val uRLConnection = FirebasePerfUrlConnection.instrument(URL(postUrl)
                                .openConnection()) as HttpURLConnection
                            connection = uRLConnection
                            uRLConnection.requestMethod = "POST"
                            for (key in requestHeaders.keys) {
                                uRLConnection.setRequestProperty(key, requestHeaders[key])
                            }
                            // This is set after the method, so it is always true here because the
                            // method was just set to POST.
                            uRLConnection.doOutput =
                                uRLConnection.requestMethod == "POST" || uRLConnection.requestMethod == "PUT"
                            // Value in milliseconds: 60000 allows 60 seconds to connect.
                            uRLConnection.connectTimeout = 60000

                            val requestBody = BufferedOutputStream(uRLConnection.outputStream)
                            val bufferedWriter = BufferedWriter(OutputStreamWriter(requestBody, "UTF-8"))
                            // use closes the writer, and with it the wrapped output streams, after
                            // the JSON is written and flushed.
                            bufferedWriter.use { writer ->
                                writer.write(jsonString)
                                writer.flush()
                            }
                            requestBody.close()

                            val responseBody = StringBuilder()
                            // Only a code in successCodes has its body read, with lines joined
                            // without separators. For any other code the error stream is read and
                            // discarded, and the body passed on is an empty string.
                            if (CapiRequests.successCodes.contains(uRLConnection.responseCode)) {
                                val bufferedReader = BufferedReader(
                                    InputStreamReader(uRLConnection.inputStream, "UTF-8"))
                                bufferedReader.use { reader ->
                                    while (true) {
                                        val line = reader.readLine() ?: break
                                        responseBody.append(line)
                                    }
                                }
                            } else {
                                uRLConnection.errorStream?.use { it.readBytes() }
                            }
                            val outputString = responseBody.toString()
                            AppServiceHub.log(LogCategory.APP_EVENTS, "CAPITransformerWebRequests",
                                "\nResponse Received: \n%s\n%s", outputString, uRLConnection.responseCode)
                            // The handler was given the batch at construction and gets the body
                            // and status code here, for whatever status code comes back.
                            responseHandler.invoke(outputString, uRLConnection.responseCode)
                        } catch (e: UnknownHostException) {
                            AppServiceHub.log(LogCategory.APP_EVENTS, "CAPITransformerWebRequests",
                                "Connection failed, retrying: \n%s", e.toString())
                            responseHandler.invoke(null, 503)
                        } catch (e: IOException) {
                            AppServiceHub.log(behavior, "CAPITransformerWebRequests",
                                "Send to server failed: \n%s", e.toString())
                        } finally {
                            connection?.disconnect()
                        }
                    }
                } else {
                    AppServiceHub.log(behavior, "CAPITransformerWebRequests",
                        "\n GraphPathComponents Error when logging: \n%s", req)
                }
            }
            9 -> {
                val event = c as TrackedTask
                if (!CrashGuard.isDisabled(TrackedTask::class.java)) {
                    try { event.perform() } catch (t: Throwable) { CrashGuard.handleThrowable(TrackedTask::class.java, t) }
                }
            }
            10 -> {
                val store = c as DataStore
                // The deque is locked while it is read out, so changes made by code holding the
                // same lock cannot interleave with the write.
                synchronized(store.queue as ArrayDeque<*>) {
                    val editor = (store.preferences as SharedPreferences).edit()
                    val key = store.key as String
                    val builder = StringBuilder()
                    // Every entry, the last included, is followed by the separator: entries a and
                    // b with separator "," are stored as "a,b,".
                    for (entry in store.queue as ArrayDeque<*>) {
                        builder.append(entry as String)
                        builder.append(store.separator as String)
                    }
                    // commit() writes synchronously on the thread running this branch, while the
                    // lock is still held.
                    editor.putString(key, builder.toString()).commit()
                }
            }
            11 -> {
                val bundle = c as ActionTask
                bundle.request.action
                // The result sink is always given null.
                bundle.resultSink.deliver(null)
            }
            12 -> (c as PendingCallback).dispatch()
            13 -> {
                val task = c as SessionErrorTask
                when (task.kind) {
                    0 -> {
                        val useCase = task.useCase as CaptureUseCase
                        val cameraId = task.cameraId
                        val config = task.config as CaptureConfig
                        val resolution = task.resolution
                        // A null queue means no requests are carried over.
                        val queue = useCase.requestQueue
                        // Take the queued requests; a cancelled in-flight request goes back to the front.
                        val pending: List<CaptureRequest> = if (queue != null) {
                            synchronized(queue.lock) {
                                val drained = ArrayList<CaptureRequest>(queue.pendingRequests)
                                queue.pendingRequests.clear()
                                val current = queue.currentRequest
                                queue.currentRequest = null
                                if (current != null) {
                                    val future = queue.currentFuture
                                    // The in-flight request is queued again only if its future was
                                    // actually cancelled. If the future already completed, cancel
                                    // returns false and its request is dropped.
                                    if (future != null && future.cancel(true)) {
                                        drained.add(0, current)
                                    }
                                }
                                drained
                            }
                        } else {
                            emptyList()
                        }
                        // The old pipeline is cleared in every case. It is rebuilt only when the
                        // use case is still attached to the camera the error came from; otherwise
                        // the drained requests are discarded.
                        useCase.clearPipeline()
                        if (useCase.currentCamera() != null && cameraId == useCase.currentCameraId()) {
                            useCase.sessionConfigBuilder = useCase.createPipeline(cameraId, config, resolution)
                            if (useCase.requestQueue != null) {
                                // Drained requests go back in their original order, with any
                                // re-added in-flight request first, and only after the new
                                // pipeline and session config builder exist.
                                for (request in pending) {
                                    useCase.requestQueue?.enqueue(request)
                                }
                            }
                            useCase.updateSessionConfig(useCase.sessionConfigBuilder.build())
                            useCase.notifyReset()
                        }
                    }
                    else -> {
                        val useCase = task.useCase as PreviewUseCase
                        val camera = useCase.currentCamera()
                        val cameraId = task.cameraId
                        // The preview pipeline is rebuilt and applied only when the use case is
                        // still on the camera the error came from; otherwise the task does
                        // nothing.
                        if (camera != null && cameraId == useCase.currentCameraId()) {
                            useCase.updateSessionConfig(
                                useCase.createPipeline(cameraId, task.config as PreviewConfig, task.resolution).build())
                            useCase.notifyReset()
                        }
                    }
                }
            }
            14 -> {
                val reopen = c as ScheduledReopen
                // A cancelled reopen does nothing.
                if (!reopen.cancelled) {
                    val stateCallback = reopen.stateCallback as DeviceStateCallback
                    f.k(null, stateCallback.camera.state == 6)
                    // The state callback decides between a forced open and a normal open of its
                    // camera.
                    if (stateCallback.shouldForceOpen()) {
                        stateCallback.camera.forceOpenCamera(true)
                    } else {
                        stateCallback.camera.openCamera(true)
                    }
                }
            }
            15 -> (c as PendingClose).complete()
            16 -> {
                @Suppress("UNCHECKED_CAST")
                for (session in c as LinkedHashSet<CaptureSession>) {
                    session.onReady(session)
                }
            }
            17 -> {
                val session = c as CaptureSession
                session.onClosed(session)
            }
            18 -> SessionOpener.finishClose(c as SessionOpener)
            19 -> {
                val ctx = c as ImageReaderProxy
                // isClosing is set and the delegate released under ctx.lock. close() runs here
                // only when no images are open, so with two images still open the proxy stays
                // unclosed after this branch.
                synchronized(ctx.lock) { ctx.isClosing = true; ctx.delegate.release(); if (ctx.openImageCount == 0) ctx.close() }
            }
            20 -> {
                val processor = c as ViewObserver
                if (!CrashGuard.isDisabled(ViewObserver::class.java)) {
                    try {
                        try {
                            // The root view and the activity are both read from the weak
                            // reference; if either is gone, the scan is skipped.
                            val rootView = HexUtils.rootViewOf(processor.activityReference.get() as Activity?)
                            val activity = processor.activityReference.get() as Activity?
                            if (rootView != null && activity != null) {
                                for (view in ViewHierarchy.clickableChildren(rootView)) {
                                    if (SensitiveViews.isSensitive(view)) continue
                                    val matcher = ViewHierarchy.textOf(view)
                                    // Views with empty text or text longer than 300 characters are
                                    // skipped: 300 characters pass, 301 do not.
                                    if (matcher.length <= 0 || matcher.length > 300) continue
                                    ViewEventProcessor.process(view, rootView, activity.localClassName)
                                }
                            }
                        } catch (e: Exception) {
                        }
                    } catch (t: Throwable) {
                        CrashGuard.handleThrowable(ViewObserver::class.java, t)
                    }
                }
            }
            21 -> (c as PlayerSearchActivity).isSearchPending = false
            22 -> {
                val item = c as WorkScheduler
                // The scheduler is wrapped in a TaskDispatcher with code 11 and handed to its own
                // queue rather than run here.
                val dispatcher = TaskDispatcher(11, item)
                (item.queue as TaskQueue).enqueue(dispatcher)
            }
            23 -> (c as FutureCompleter).complete(null)
            24 -> (c as ScheduledTask).cancel(true)
            // shutdown lets tasks already submitted finish but accepts no new ones.
            25 -> (c as ExecutorService).shutdown()
            26 -> {
                val useCase = c as CaptureUseCase
                // The error is created but not delivered anywhere.
                UseCaseException("Not bound to a valid Camera [$useCase]", 4, null)
            }
            27 -> (c as CaptureRequestQueue).processNext()
            28 -> {
                val output = AppServiceHub(21)
                // The saved photo's file and the activity that shows it both come from the
                // listener of the save callback.
                val photoCallback = (c as ImageSaver).savedCallback.listener as PhotoFileCallback
                val photoUri = Uri.fromFile(photoCallback.file as File)
                val activity = photoCallback.activity as CameraPreviewActivity

                activity.photoUri = photoUri
                // getBitmap decodes the full image on the thread running this branch.
                var thumbnail = MediaStore.Images.Media.getBitmap(activity.contentResolver, activity.photoUri)
                // Landscape bitmaps are turned 90 degrees to portrait, so a 4000 by 3000 image
                // becomes 3000 by 4000. Square and portrait images are shown as loaded.
                if (thumbnail.width > thumbnail.height) {
                    val m = Matrix()
                    m.setRotate(90f)
                    thumbnail = Bitmap.createBitmap(thumbnail, 0, 0, thumbnail.width,
                        thumbnail.height, m, true)
                }

                (activity.viewBinding.imageView as ImageView).setImageBitmap(thumbnail)
                // Once the thumbnail is shown, the capture button is hidden and the confirm button
                // shown, so the screen switches from taking a photo to confirming it.
                ViewUtils.setVisible(activity.viewBinding.imageView as ImageView, true)
                (activity.viewBinding.captureButton as ImageButton).setVisibility(View.GONE)
                ViewUtils.setVisible(activity.viewBinding.confirmButton as Button, true)
            }
            else -> (c as HandlerThread).quitSafely()
        }
    }
}
