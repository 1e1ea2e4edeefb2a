// Stand-in for Facebook SDK's kind-switched background action: only the members the dispatchers call.
package tasks

class ActionTask(@JvmField val kind: Int) : Runnable {
    override fun run() {
    }
}
