// Stand-in for a Facebook SDK task run under CrashShield (b_2 case 4, ClickDispatcher kind 1): execute and handleClick run it.
package app.login.ui

class PostHelper(private val work: Runnable) {
    fun execute() {
        work.run()
    }

    fun handleClick() {
        work.run()
    }
}
