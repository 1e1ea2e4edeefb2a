// Stand-in for an action request with its result sink (b_2 case 11): only the members called.
package actions

class ActionTask(@JvmField val request: Request, @JvmField val resultSink: ResultSink) {
    class Request(@JvmField val action: String?)

    fun interface ResultSink {
        fun deliver(result: Any?)
    }
}
