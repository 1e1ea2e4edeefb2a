// The Facebook Conversions-API gateway (cloudbridge) as b_2(8) names it: the served facebook-core enums and mappings, plus stand-ins for its internal request state and response handler.
package conversions

import com.facebook.appevents.cloudbridge.AppEventUserAndAppDataField
import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformer
import com.facebook.appevents.cloudbridge.ConversionsAPIEventName

typealias EventParameter = AppEventUserAndAppDataField
typealias EventType = com.facebook.appevents.cloudbridge.AppEventType
typealias CustomEventField = com.facebook.appevents.cloudbridge.CustomEventField
typealias CustomEventSection = com.facebook.appevents.cloudbridge.ConversionsAPISection
typealias OtherField = com.facebook.appevents.cloudbridge.OtherEventConstants

/** facebook-core's AppEventsConversionsAPITransformer tables (its top-level table and value transform are internal, so read reflectively). */
object CapiTransformer {
    @Suppress("UNCHECKED_CAST")
    val fieldMappings: Map<EventParameter, AppEventsConversionsAPITransformer.SectionFieldMapping> by lazy {
        val f = AppEventsConversionsAPITransformer::class.java.getDeclaredField("topLevelTransformations")
        f.isAccessible = true
        f.get(null) as Map<EventParameter, AppEventsConversionsAPITransformer.SectionFieldMapping>
    }

    val customEventMappings: Map<CustomEventField, AppEventsConversionsAPITransformer.SectionCustomEventFieldMapping>
        get() = AppEventsConversionsAPITransformer.customEventTransformations

    val eventNameMappings: Map<String, ConversionsAPIEventName>
        get() = AppEventsConversionsAPITransformer.standardEventTransformations

    /** facebook-core's value transform for a custom-event field (e.g. "_logTime" to an Int). */
    fun transformValue(value: Any, field: String): Any? {
        val m = AppEventsConversionsAPITransformer::class.java.getDeclaredMethod(
            "transformValue\$facebook_core_release", String::class.java, Any::class.java
        )
        return m.invoke(null, field, value)
    }
}

/** Stand-in for facebook-core's AppEventsConversionsAPITransformerWebRequests state: the gateway credentials, the waiting events and the accepted HTTP codes. */
object CapiRequests {
    /** The gateway's dataset, base URL and access key. */
    class Credentials(val datasetId: String, val baseUrl: String, val accessKey: String)

    lateinit var credentials: Credentials
    var transformedEvents: MutableList<Map<String, Any>> = ArrayList()
    val successCodes: HashSet<Int> = hashSetOf(200, 202)
    val retryCodes: HashSet<Int> = hashSetOf(503, 504, 429)
    var retryCount = 0

    fun configure(datasetId: String, baseUrl: String, accessKey: String) {
        credentials = Credentials(datasetId, baseUrl, accessKey)
    }
}

/** Stand-in for facebook-core's gateway response handling: a retryable failure puts the batch back (at most 5 retries). */
class ResponseHandler(private val batch: List<Map<String, Any>>) {
    fun invoke(body: String?, code: Int?) {
        if (code != null && CapiRequests.successCodes.contains(code)) {
            CapiRequests.retryCount = 0
            return
        }
        if (code != null && CapiRequests.retryCodes.contains(code) && CapiRequests.retryCount < 5) {
            CapiRequests.retryCount++
            CapiRequests.transformedEvents.addAll(0, batch)
            val over = CapiRequests.transformedEvents.size - 1000
            if (over > 0) CapiRequests.transformedEvents = ArrayList(CapiRequests.transformedEvents.drop(over))
        }
    }
}

/** Stand-in for emoji2's MetadataListReader.read: the font's emoji metadata bytes. */
object MetadataReader {
    @JvmStatic
    fun read(buffer: java.nio.ByteBuffer): java.nio.ByteBuffer = buffer.duplicate()
}
