// Stand-in for Facebook SDK's instrument report upload task: only the members the dispatchers call.
package reporting

class ReportTask(@JvmField val kind: Int) : Runnable {
    override fun run() {
    }
}
