package app.event

/**
 * A forum API request kept for a retry after a re-login: the request kind ([type], an API-method
 * enum) and its parameters ([data], usually RequestParams).
 */
class ActionEvent(val type: Any?, val data: Any?) {

    /** The form the callers write: `ActionEvent(16, type, data, false)`. */
    constructor(flags: Int, type: Any?, data: Any?, handled: Boolean) : this(type, data)

    /** A request without parameters. */
    constructor(type: Any?, handled: Boolean) : this(type, null)
}
