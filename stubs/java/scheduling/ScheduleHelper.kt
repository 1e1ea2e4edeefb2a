// Stand-in for Facebook SDK's scheduled-task helper (a feature key): only the members the dispatchers call.
package scheduling

object ScheduleHelper
