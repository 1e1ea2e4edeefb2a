// Stand-in for the Firebase datatransport SQLite event store (SQLiteEventStore and its helpers): only the members the dispatchers call.
package app.log

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/** Stand-in for datatransport's SynchronizationGuard.CriticalSection: work run inside one store transaction. */
interface SynchronizedTask {
    fun execute(): Any?
}

/** Stand-in for datatransport's SQLiteEventStore.Function: maps a query's cursor to a result. */
interface OnResultListener {
    fun apply(cursor: Any?): Any?
}

/** Stand-in for datatransport's TransportContext row: a backend with its priority and extras. */
data class EventRecord(val backendName: String, val priority: Int, val extras: ByteArray?)

/** Stand-in for datatransport's LogEventDropped.Reason. */
enum class LogEventDropReason(val code: Int) {
    REASON_UNKNOWN(0), MESSAGE_TOO_OLD(1), CACHE_FULL(2), PAYLOAD_TOO_BIG(3), MAX_RETRIES_REACHED(4),
    INVALID_PAYLOD(5), SERVER_ERROR(6);

    companion object {
        @JvmStatic
        fun fromCode(code: Int): LogEventDropReason = values().firstOrNull { it.code == code } ?: REASON_UNKNOWN
    }
}

/** Stand-in for datatransport's LogEventDropped: how many events of one source were dropped, and why. */
data class LogEventDropped(val count: Long, val reason: LogEventDropReason)

/** Stand-in for datatransport's ClientMetrics: the drop counts per log source read from the store. */
class LogEventDropResult(val sourceMetrics: Map<String, List<LogEventDropped>>, val appNamespace: String)

/** Stand-in for datatransport's SQLiteEventStore row mapper that loads the transport contexts (kind 24). */
class LogEventFilter(val kind: Int) : OnResultListener {
    override fun apply(cursor: Any?): Any? {
        val rows = cursor as Cursor
        val result = ArrayList<EventRecord>()
        while (rows.moveToNext()) {
            result.add(EventRecord(rows.getString(0), rows.getInt(1), if (rows.isNull(2)) null else rows.getBlob(2)))
        }
        return result
    }
}

/** Stand-in for datatransport's mapper of log_event_dropped rows into client metrics. */
class LogEventDropRowMapper(
    val store: LogEventStore,
    val map: HashMap<Any?, Any?>,
    val builder: app.metrics.MetricsBuilder,
    val kind: Int
) : OnResultListener {
    @Suppress("UNCHECKED_CAST")
    override fun apply(cursor: Any?): Any? {
        val rows = cursor as Cursor
        while (rows.moveToNext()) {
            val source = rows.getString(0)
            val drops = map.getOrPut(source) { ArrayList<LogEventDropped>() } as MutableList<LogEventDropped>
            drops.add(LogEventDropped(rows.getLong(2), LogEventDropReason.fromCode(rows.getInt(1))))
        }
        val perSource = LinkedHashMap<String, List<LogEventDropped>>()
        for ((source, drops) in map) {
            perSource[source as String] = drops as List<LogEventDropped>
            builder.sourceMetrics?.add(source to drops)
        }
        return LogEventDropResult(perSource, builder.appNamespace)
    }
}

/** Stand-in for datatransport's SQLiteEventStore: the events database with its clock and config. */
class LogEventStore(private val helper: SQLiteOpenHelper, @JvmField val clock: Clock, @JvmField val config: StoreConfig) {

    /** Stand-in for datatransport's Clock. */
    fun interface Clock {
        fun currentTime(): Long
    }

    /** Stand-in for datatransport's EventStoreConfig: only the clean-up age is read. */
    class StoreConfig(@JvmField val cleanUpAge: Long)

    fun getDatabase(): SQLiteDatabase = helper.writableDatabase

    /** Adds count to the drop counter of the source for the reason. */
    fun recordDropped(count: Int, reason: LogEventDropReason, transportName: String) {
        val db = getDatabase()
        val args = arrayOf(transportName, reason.code.toString())
        val exists = tryWithCursor(
            db.rawQuery("SELECT 1 FROM log_event_dropped WHERE log_source = ? AND reason = ?", args),
            object : OnResultListener {
                override fun apply(cursor: Any?): Any? = (cursor as Cursor).count > 0
            }
        ) as Boolean
        if (exists) {
            db.execSQL(
                "UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                arrayOf<Any>(count, transportName, reason.code)
            )
        } else {
            db.execSQL(
                "INSERT INTO log_event_dropped (log_source, reason, events_dropped_count) VALUES (?, ?, ?)",
                arrayOf<Any>(transportName, reason.code, count)
            )
        }
    }

    /** The transport contexts that have events waiting, mapped by the filter. */
    fun loadContexts(filter: LogEventFilter): Any? = tryWithCursor(
        getDatabase().rawQuery(
            "SELECT DISTINCT t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
            arrayOf<String>()
        ),
        filter
    )

    /** Runs the task in one transaction: committed if it returns, rolled back if it throws. */
    fun runCriticalSection(task: SynchronizedTask): Any? {
        val db = getDatabase()
        db.beginTransaction()
        try {
            val result = task.execute()
            db.setTransactionSuccessful()
            return result
        } finally {
            db.endTransaction()
        }
    }

    /** Stores one event of the transport context. */
    fun persist(context: com.google.android.datatransport.runtime.TransportContext, event: com.google.android.datatransport.runtime.EventInternal) {
        getDatabase().execSQL(
            "INSERT INTO events (backend_name, transport_name, timestamp_ms, uptime_ms, payload) VALUES (?, ?, ?, ?, ?)",
            arrayOf<Any?>(context.backendName, event.transportName, event.eventMillis, event.uptimeMillis, event.encodedPayload.bytes)
        )
    }

    companion object {
        /** Maps the cursor and closes it. */
        @JvmStatic
        fun tryWithCursor(cursor: Cursor, mapper: OnResultListener): Any? {
            try {
                return mapper.apply(cursor)
            } finally {
                cursor.close()
            }
        }
    }
}
