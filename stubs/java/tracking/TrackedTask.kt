// Stand-in for a Facebook SDK task run under CrashShield (b_2 case 9): perform runs it.
package tracking

class TrackedTask(private val work: Runnable) {
    fun perform() {
        work.run()
    }
}
