// Stand-in for Facebook SDK's instrument report senders: only the members the dispatchers call.
package platform

object ReportSender {
    @JvmStatic
    fun send(task: reporting.ReportTask, type: ReportType) {
        com.facebook.FacebookSdk.getExecutor().execute(task)
    }
}
