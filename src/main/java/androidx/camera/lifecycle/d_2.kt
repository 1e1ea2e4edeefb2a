/*
 * Bundles unrelated callbacks into one class: the integer b selects the behaviour, and the untyped
 * payloads c and d are cast to whatever that behaviour needs. Each constructor call must therefore
 * pair a tag with payloads of the matching types, or a ClassCastException follows at call time.
 * One instance can act as an event-store query, a dependency factory, a task continuation, a
 * camera future resolver, a tab configurator, a network call or a disposable, and each interface
 * method reads c and d afresh. Methods that branch on b fall to their else arm for every tag they
 * do not name. The object keeps no state beyond its three read-only fields, so any shared state
 * lives in the payloads.
 */
package androidx.camera.lifecycle

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.SystemClock
import android.os.Trace
import android.view.Surface

import com.facebook.FacebookSdk
import com.google.firebase.FirebaseCommonRegistrarValues as FirebaseCommonRegistrar
import com.google.firebase.messaging.EnhancedIntentServiceTask as EnhancedIntentService
import com.linecorp.linesdk.LineApiError

import app.forum.data.GameDateList

import app.click.l0_2

import app.forum.ui.MemberRecordsClickListener
import app.forum.ui.ItemClickListener2
import app.forum.ui.MemberPredictionFragment
import app.forum.ui.MemberRecordsFragment2

import g4.n_2
import g4.t_2

import i9.s_2

import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.util.ArrayList
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.HashMap
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService

import kotlinx.coroutines.o1_2

import o0.i_2

import o4.j_2

import org.json.JSONException
import org.json.JSONObject

import app.camera.e1_2

import app.async.z2_2

import tw.com.ixritix.forum.gson.VolumeItem
import tw.com.ixritix.forum.gson.GameListResponse

import v5.f
import v5.g_2

import w7.h_2

import x.a0_2
import x.c0_2
import x.q_2
import x.t0_2

import x4.z_2

import z.e0_2
import z.f0_2
import z.r_2
import z.x_2
import z.y_2

/**
 * Tag b decides which branch the multi-case methods take and never changes after construction; c
 * and d carry that branch's inputs, and most of them are reinterpreted with unchecked casts.
 */
class d_2(
    @JvmField val b: Int,
    @JvmField val c: Any?,
    @JvmField val d: Any?
) : i_2,
    i9.d_2,
    h_2,
    w7.a_2,
    w8.i_2,
    ga.a_2,
    o1_2,
    w7.d_2,
    j_2,
    c0.a_2,
    w5.b_2,
    f,
    vb.b_2,
    e0_2,
    com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy {
    /**
     * Fixes tag 22, with the Context in c and the camera object in d, which is the layout the
     * tag-22 branch of h() casts them back to.
     */
    constructor(cameraX: q_2, context: Context) : this(22, context, cameraX)

    // Loads events of the context, fills up the batch with the other priorities and attaches their metadata.
    override fun apply_2(input: Any?): Any? {
        val database = input as SQLiteDatabase
        val eventStore = c as v5.h_2
        val config = eventStore.e
        val batchSize = config.b
        val transportContext = d as o5.i_2
        // The context's own priority is queried first with the full batch size, and the other
        // priorities only fill what is left; for example, a batch size of 100 with 70 events
        // loaded leaves 30 for the next priority.
        val list = eventStore.o(database, transportContext, batchSize)
        for (priority in l5.c_2.values()) {
            // Skips the priority already loaded above, so its events are not fetched twice.
            if (priority != transportContext.c) {
                val size = list.size
                val remaining = config.b - size
                // Once the batch is full, the remaining priorities are not queried at all.
                if (remaining <= 0) {
                    break
                }
                list.addAll(eventStore.o(database, transportContext.b(priority), remaining))
            }
        }
        val metadata = HashMap<Long, MutableSet<g_2>>()
        // Builds an IN clause from the loaded ids, with commas only between entries; for example,
        // ids 4, 7 and 9 give event_id IN (4,7,9).
        val builder = StringBuilder("event_id IN (")
        for (i in 0 until list.size) {
            builder.append((list[i] as v5.b_2).a)
            if (i < list.size - 1) {
                builder.append(',')
            }
        }
        builder.append(')')
        // Metadata rows are fetched in one query for the whole batch rather than one query per
        // event.
        val cursor: Cursor = database.query(
            "event_metadata", arrayOf("event_id", "name", "value"), builder.toString(),
            null, null, null, null
        )
        try {
            while (cursor.moveToNext()) {
                val eventId = cursor.getLong(0)
                // Groups name/value pairs by event id, creating the set the first time an id is
                // seen.
                var entries = metadata[eventId]
                if (entries == null) {
                    entries = HashSet()
                    metadata[eventId] = entries
                }
                entries.add(g_2(cursor.getString(1), cursor.getString(2)))
            }
        } finally {
            // The cursor is closed even if reading a row throws.
            cursor.close()
        }
        // A list iterator is used so that each event can be replaced in place, which keeps the
        // batch order.
        val iterator = list.listIterator()
        while (iterator.hasNext()) {
            val event = iterator.next() as v5.b_2
            // Events with no metadata rows are left exactly as loaded.
            if (!metadata.containsKey(event.a)) {
                continue
            }
            val eventBuilder = event.c.c()
            val eventId = event.a
            for (entry in metadata[eventId]!!) {
                eventBuilder.a(entry.a, entry.b)
            }
            val withMetadata = eventBuilder.c()
            // The replacement keeps the original id and second field and swaps in the event
            // rebuilt with every metadata entry attached.
            iterator.set(v5.b_2(eventId, event.b, withMetadata))
        }
        return list
    }

    /**
     * Ignores the source argument and passes the c payload to the m method of the d payload.
     */
    override fun m(source: f0_2) {
        val observable = c as t0_2
        val observer = d as e0_2
        observer.m(observable)
    }

    override fun e(container: s_2): Any? {
        when (b) {
            1 -> {
                val context = container.a(Context::class.java) as Context
                // The selector in d picks the value: 0 gives the target SDK, 1 the minimum SDK, 2
                // a form-factor word, and any other value the installer package passed through
                // FirebaseCommonRegistrar.a; a missing value becomes an empty string.
                val value = when ((d as b9.h_2).b) {
                    0 -> context.applicationInfo?.targetSdkVersion?.toString().orEmpty()
                    1 -> context.applicationInfo?.minSdkVersion?.toString().orEmpty()
                    // The first matching feature wins, so a device that reports both television
                    // and watch features gives "tv"; a device with none of the four gives an empty
                    // string.
                    2 -> when {
                        context.packageManager.hasSystemFeature(PackageManager.FEATURE_TELEVISION) -> "tv"
                        context.packageManager.hasSystemFeature(PackageManager.FEATURE_WATCH) -> "watch"
                        context.packageManager.hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE) -> "auto"
                        context.packageManager.hasSystemFeature(PackageManager.FEATURE_EMBEDDED) -> "embedded"
                        else -> ""
                    }
                    else -> context.packageManager.getInstallerPackageName(context.packageName)
                        ?.let { FirebaseCommonRegistrar.a(it) }.orEmpty()
                }
                // The value is paired with the name in c to produce the result of this branch.
                val libraryVersion = bb.a_2(c as String, value)
                return libraryVersion
            }
            else -> {
                val name = c as String
                val component = d as i9.b_2
                try {
                    // The trace section is named after c, and it is ended in finally so that it
                    // closes even when the component's factory throws.
                    Trace.beginSection(name)
                    return component.f_2.e(container)
                } finally {
                    Trace.endSection()
                }
            }
        }
    }

    /**
     * Ignores the task and hands the Intent in d to the service in c.
     */
    override fun j(task: w7.o_2) {
        val j = EnhancedIntentService.j
        (c as EnhancedIntentService).a(d as Intent)
    }

    override fun s(task: w7.o_2): Any? {
        when (b) {
            4 -> {
                val fetchHandler = c as db.g_2
                val fetchTime = d as Date
                // A successful task records status -1 together with the fetch time taken from d.
                if (task.k()) {
                    val metadataClient = fetchHandler.g
                    // Preference writes happen under the client's lock object b, so concurrent
                    // status updates do not interleave.
                    synchronized(metadataClient.b) {
                        metadataClient.a.edit().putInt("last_fetch_status", -1).putLong("last_fetch_time_in_millis", fetchTime.time).apply()
                    }
                } else {
                    // For a failed task, an exception of type cb.f records status 2 and any other
                    // exception records status 1; a failure with no exception writes nothing.
                    val exception = task.g()
                    if (exception != null) {
                        val metadataClient = fetchHandler.g
                        if (exception is cb.f) {
                            synchronized(metadataClient.b) {
                                metadataClient.a.edit().putInt("last_fetch_status", 2).apply()
                            }
                        } else {
                            synchronized(metadataClient.b) {
                                metadataClient.a.edit().putInt("last_fetch_status", 1).apply()
                            }
                        }
                    }
                }
                // The same task is returned, so the continuation passes the outcome on unchanged.
                return task
            }
            13 -> {
                // When the task's result is 402, a replacement task is built from the context and
                // intent in c and d and returned instead; any other result passes the original
                // task on.
                val result = if (task.h() as Int == 402) {
                    val messaging = ma.h_2.a(c as Context, d as Intent)
                    messaging.e(ma.g_2(), i9.n_2(5))
                } else {
                    task
                }
                return result
            }
            else -> {
                val owner = c as ma.h_2
                val key = d as String
                // The key in d is removed from the owner's b collection while holding the owner's
                // monitor, which is the lock other code touching that collection would need to
                // share.
                synchronized(owner) {
                    val pending = owner.b as n0.b_2
                    pending.remove(key)
                    return task
                }
            }
        }
    }

    override fun t(result: Any?): w7.o_2 {
        val cache = c as db.b_2
        val config = d as db.c_2
        // The cache field is written under the cache's own monitor; the returned task comes from a
        // second, separate call with the same config.
        synchronized(cache) {
            cache.c = g4.j_2.j(config)
        }
        return g4.j_2.j(config)
    }

    override fun c(file: File) {
        val slave = c as p4.d_2
        // Both fields are set before the callback runs, so the callback sees the new values.
        slave.g = d as p4.b_2
        slave.f = file
        val callback = slave.h
        callback?.run()
    }

    override fun h(completer: o0.h_2): String? {
        when (b) {
            0 -> {
                val provider = c as e_2
                val cameraX = d as q_2
                synchronized(provider.a) {
                    // CameraX initialisation is chained onto an already completed future under the
                    // provider's lock; the completer is resolved by the callback once the chain
                    // finishes.
                    val initFuture = c0.d_2.b(c0.h_2.d)
                    val initFunction = c_2(1, cameraX)
                    val executor = x.c_2.e()
                    val chained = c0.f.g(initFuture, initFunction, executor)
                    val callback = je.a_2(3, completer, cameraX)
                    val callbackExecutor = x.c_2.e()
                    chained.a(c0.e_2(0, chained, callback), callbackExecutor)
                    // The returned string is only a label for the completer.
                    return "ProcessCameraProvider-initializeCameraX"
                }
            }
            8 -> {
                val provider = c as i0.t_2
                val request = provider.h
                val executor = x.c_2.e()
                val callback = androidx.activity.j_2(2, completer)
                val surface = d as Surface
                // The completer is resolved through the callback when the request is done with the
                // surface; the label embeds the request and the surface.
                request.c(surface, executor, callback)
                return "provideSurface[request=" + provider.h + " surface=" + surface + "]"
            }
            22 -> {
                val cameraX = d as q_2
                val executor: Executor = cameraX.d
                // The timestamp is captured on the calling thread before the init task is queued
                // on the camera's executor.
                val elapsedRealtime = SystemClock.elapsedRealtime()
                executor.execute(x.o_2(cameraX, c as Context, executor, completer, elapsedRealtime))
                return "CameraX initInternal"
            }
            else -> {
                val imageCapture = c as c0_2
                val request = d as a0_2
                // Registers the completer with imageCapture.y on the n() executor before any
                // request is built.
                imageCapture.y.h(z2_2(15, completer), x.c_2.n())
                val reference = imageCapture.n
                // Fills the reference at most once, under its own lock, so concurrent captures
                // reuse one value.
                synchronized(reference) {
                    if (reference.get() == null) {
                        reference.set(imageCapture.x())
                    }
                }
                val list = ArrayList<z.s_2>()
                val future: a9.a_2
                val tagKey: String?
                run l1@{
                    val bundle: x.s_2
                    // With z_3 present, the stage count is checked against v and against the limit
                    // u; without it, at most one stage is allowed. Each failed check stores a
                    // failed future and skips building requests. For example, 3 stages with u = 2
                    // fails with the max-size message.
                    if (imageCapture.z_3 != null) {
                        bundle = imageCapture.v(n_2.A())
                        val stages = bundle.a
                        if (stages == null) {
                            future = c0.h_2(
                                1, IllegalArgumentException("ImageCapture has CaptureBundle with null capture stages")
                            )
                            return@l1
                        }
                        if (imageCapture.v == null && stages.size > 1) {
                            future = c0.h_2(
                                1, IllegalArgumentException("No CaptureProcessor can be found to process the images captured for multiple CaptureStages.")
                            )
                            return@l1
                        }
                        if (stages.size > imageCapture.u) {
                            future = c0.h_2(
                                1, IllegalArgumentException("ImageCapture has CaptureStages > Max CaptureStage size")
                            )
                            return@l1
                        }
                        // The bundle is installed on the reader first, then the listener and its
                        // executor are swapped in under the reader's lock.
                        imageCapture.z_3.l(bundle)
                        val reader = imageCapture.z_3
                        val readerExecutor = x.c_2.e()
                        val listener = z2_2(
                            16, request
                        )
                        synchronized(reader.a) {
                            reader.u = readerExecutor
                            reader.t = listener
                        }
                        // The reader's p value becomes the tag key used to label each request
                        // below.
                        tagKey = imageCapture.z_3.p
                    } else {
                        bundle = imageCapture.v(n_2.A())
                        val stages = bundle.a
                        if (stages == null) {
                            future = c0.h_2(
                                1, IllegalArgumentException("ImageCapture has CaptureBundle with null capture stages")
                            )
                            return@l1
                        }
                        if (stages.size > 1) {
                            future = c0.h_2(
                                1, IllegalArgumentException("ImageCapture have no CaptureProcess set with CaptureBundle size > 1.")
                            )
                            return@l1
                        }
                        tagKey = null
                    }
                    // Builds one capture request per stage, each starting from the base config s
                    // plus the surface C.
                    for (stage in bundle.a as List<z.u_2>) {
                        val builder = r_2()
                        val baseConfig = imageCapture.s
                        builder.c = baseConfig.c
                        builder.c(baseConfig.b)
                        builder.a(Collections.unmodifiableList(imageCapture.x_3.f))
                        val surface = imageCapture.C
                        builder.a.add(surface)
                        // 256 is ImageFormat.JPEG
                        if (imageCapture.e.n() == 256) {
                            if (f0.a_2.a.g(f0.b_2::class.java) != null) {
                                val option = z.s_2.h
                            } else {
                                val option = z.s_2.h
                                val value = request.a
                                builder.b.m(option, value)
                            }
                            val option = z.s_2.i
                            val value = request.b
                            builder.b.m(option, value)
                        }
                        builder.c(stage.a.b)
                        if (tagKey != null) {
                            val value = stage.id
                            // Each request is tagged with its stage's id under `tagKey`.
                            builder.f.a.put(tagKey, value)
                        }
                        // After the builder is filled, the capture list is submitted in one call
                        // on b0.g_2.g() and its result is mapped on x.c_2.e().
                        builder.b(imageCapture.B)
                        list.add(builder.d())
                    }
                    b0.g_2.g()
                    val captureFuture = imageCapture.b().i(list, imageCapture.m, imageCapture.o)
                    val mapper = i9.n_2(26)
                    val executor = x.c_2.e()
                    future = c0.f.g(captureFuture, bb.c_2(10, mapper), executor)
                }
                val callback = o3.g_2(17, imageCapture, completer)
                val callbackExecutor: ExecutorService = imageCapture.r
                // Every path, including the failed futures from validation, ends with the callback
                // on imageCapture.r.
                future.a(c0.e_2(0, future, callback), callbackExecutor)
                val cancelListener = androidx.activity.b_2(24, future)
                val mainExecutor = x.c_2.e()
                val cancellationHooks = completer.c
                // The cancel listener is registered only when the completer has a non-null hook
                // list c.
                cancellationHooks?.a(cancelListener, mainExecutor)
                return "takePictureInternal"
            }
        }
    }

    /**
     * Forwards the target to c first and then to d.
     */
    override fun a(target: ga.b_2) {
        (c as ga.a_2).a(target)
        (d as ga.a_2).a(target)
    }

    override fun execute(): Any? {
        when (b) {
            17 -> {
                val eventStore = (c as u5.g_2).c as v5.h_2
                val ids = d as Iterable<*>
                // The delete runs only when at least one id is given, and it targets the events
                // table through the store's a() database.
                if (ids.iterator().hasNext()) {
                    val str = "DELETE FROM events WHERE _id in " + v5.h_2.u(ids)
                    eventStore.a().compileStatement(str).execute()
                }
                return null
            }
            else -> {
                val worker = c as u5.g_2

                // Each entry maps a key to a count, and each pair is recorded against the store
                // with the INVALID_PAYLOD reason.
                for ((key, value) in (d as HashMap<*, *>)) {
                    val count = (value as Int).toLong()
                    val reason = r5.c_2.INVALID_PAYLOD
                    val eventStore = worker.i as v5.h_2
                    eventStore.p(count, reason, key as String)
                }
                return null
            }
        }
    }

    override fun b(credentials: zb.c_2): tb.a_2 {
        // Sends the request in d as JSON to the openchat/v1/openchats path under the client's base
        // address, with headers built from the credentials.
        val pathSegments = arrayOf("openchat/v1", "openchats")
        val apiClient = (c as vb.c_2).c
        val uri: Uri = n_2.c(apiClient.a, pathSegments)
        val map: LinkedHashMap<String, String> = ac.i_2.a(credentials)
        val request = d as ec.c_2
        val body: String = try {
            val `object` = JSONObject()
            `object`.put("name", request.b as String)
            `object`.put("description", request.c as String)
            `object`.put("creatorDisplayName", request.d as String)
            `object`.put("category", (request.e as ec.b_2).b)
            `object`.put("allowSearch", request.a)
            `object`.toString()
        } catch (e: JSONException) {
            "{}"
        }
        val responseParser = ac.i_2.e
        val client = apiClient.b
        val bytes = body.toByteArray()
        var connection: HttpURLConnection? = null
        try {
            // The connection is opened with the byte length of the body, not its character count.
            connection = client.c(uri, bytes.size)
            bc.a_2.h(connection, map)
            connection.connect()
            val outputStream = connection.outputStream
            outputStream.write(bytes)
            outputStream.flush()
            return bc.a_2.b(connection, responseParser, client.b)
        } catch (e: IOException) {
            // An I/O failure becomes a NETWORK_ERROR result rather than an exception.
            return tb.a_2.a(tb.b_2.NETWORK_ERROR, LineApiError(e))
        } finally {
            // The connection is closed on every path, including an early return or an error.
            connection?.disconnect()
        }
    }

    override fun onConfigureTab(tab: com.google.android.material.tabs.TabLayout.Tab, position: Int) {
        when (b) {
            6 -> {
                val dateTab = (c as GameDateList).gameDateList[position]
                // date is written as yyyyMMdd
                val date = dateTab.date
                val instance: Calendar
                // A date that is not exactly eight characters falls back to the current day.
                if (date.length != 8) {
                    instance = Calendar.getInstance()
                } else {
                    instance = Calendar.getInstance()
                    // Characters 0–4 give the year, 4–6 the month minus one because Calendar
                    // months count from zero, and 6–8 the day.
                    instance.set(Calendar.YEAR, date.substring(0, 4).toInt())
                    instance.set(Calendar.MONTH, date.substring(4, 6).toInt() - 1)
                    instance.set(Calendar.DAY_OF_MONTH, date.substring(6, 8).toInt())
                }
                val selectedDay = g4.DateUtils.dayKey(instance)
                // Only the day keys are compared, so the time of day left in the instance does not
                // matter.
                val isToday = selectedDay == g4.DateUtils.dayKey(Calendar.getInstance())
                var title = dateTab.name
                if (!isToday) {
                    // On any day other than today, the first three characters of the tab name are
                    // dropped.
                    title = title.substring(3)
                }
                tab.text = title
                tab.view.setOnClickListener(ItemClickListener2(0, d as MemberPredictionFragment, tab))
            }
            else -> {
                // Titles the tab with the volume name at the same position and attaches a click
                // listener for the records fragment.
                tab.text = (c as GameListResponse).menu.volumes[position].name
                tab.view.setOnClickListener(
                    MemberRecordsClickListener(
                        d as MemberRecordsFragment2,
                        3
                    )
                )
            }
        }
    }

    /**
     * Cancels the pending Runnable in d on the handler in c.
     */
    override fun dispose() {
        (c as kotlinx.coroutines.android.c_2).handler.removeCallbacks(d as Runnable)
    }

    fun f() {
        val appId = d as String
        // Each block is skipped when c5.a_2.b reports true for its class or instance, and any
        // Throwable is passed to c5.a_2.a instead of propagating.
        if (!c5.a_2.b(j4.d_2::class.java)) {
            try {
                val settings = c as z_2?
                var enabled = false
                val featureOn = settings != null && settings.j
                if (!c5.a_2.b(l0_2::class.java)) {
                    try {
                        l0_2.a.e()
                        enabled = FacebookSdk.getAutoLogAppEventsEnabled()
                    } catch (t: Throwable) {
                        c5.a_2.a(l0_2::class.java, t)
                    }
                }
                // Work starts only when the settings in c enable flag j and auto-logging of app
                // events is on.
                if (featureOn && enabled) {
                    val instance = j4.d_2.a
                    if (c5.a_2.b(instance)) {
                        return
                    }
                    try {
                        if (j4.d_2.h) {
                            return
                        }
                        // The static flag h is set before the task is queued, so the task for
                        // appId is queued at most once while the flag stays true.
                        j4.d_2.h = true
                        FacebookSdk.getExecutor().execute(t_2(appId, 1))
                    } catch (t: Throwable) {
                        c5.a_2.a(instance, t)
                    }
                }
            } catch (t: Throwable) {
                c5.a_2.a(j4.d_2::class.java, t)
            }
        }
    }

    override fun apply(surfaces: Any?): a9.a_2 {
        val list = surfaces as List<*>
        (c as e1_2).toString()
        // A null entry fails with x_2, naming the surface at the same index in d; this check comes
        // before the empty check, and a non-empty list of surfaces succeeds unchanged.
        val error: a9.a_2 = if (list.contains(null as Any?)) {
            val indexOf = list.indexOf(null as Any?)
            val surface = (d as ArrayList<*>).get(indexOf) as y_2
            val closedException = x_2("Surface closed", surface)
            c0.h_2(1, closedException)
        } else if (list.isEmpty()) {
            val emptyException = IllegalArgumentException("Unable to open capture session without surfaces")
            c0.h_2(1, emptyException)
        } else {
            c0.f.d(list)
        }
        return error
    }
}
