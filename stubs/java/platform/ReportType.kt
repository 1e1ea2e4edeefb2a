// Stand-in for Facebook SDK's instrument report types: only the members the dispatchers call.
package platform

enum class ReportType { CrashReport, ErrorReport, AnrReport }
