package app.forum

internal class EnableFlagTask22(private val owner: ForumViewModel2) {
    fun run() {
        // Always passes true. This task never passes false.
        owner.deleteState.postValue(true)
    }
}
