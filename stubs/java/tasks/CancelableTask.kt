// Stand-in for a library's internal cancelable task (the target of ClickDispatcher's default branch): only the
// member called.
package tasks

interface CancelableTask {
    fun cancel()
}
