// Stand-in for datatransport's LogEventDropped.Reason enum: only the members the dispatchers call.
package r5;

public enum c_2 {
    REASON_UNKNOWN, MESSAGE_TOO_OLD, CACHE_FULL, PAYLOAD_TOO_BIG, MAX_RETRIES_REACHED, INVALID_PAYLOD, SERVER_ERROR
}
