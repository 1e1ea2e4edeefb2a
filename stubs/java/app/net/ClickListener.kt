// Stand-in for WorkManager's NetworkStateTracker under the merged name ClickListener: the tracked network state, read again and set on each change.
package app.net

class ClickListener(private val reader: () -> Any?) {
    /** As one of Google Sign-In's stores (ScriptScope.getInstance): nothing to read. */
    constructor(context: android.content.Context, config: i6.ArticleConfig) : this({ null })

    @JvmField var state: Any? = null

    fun readState(): Any? = reader()

    fun setState(newState: Any?) {
        state = newState
    }
}
