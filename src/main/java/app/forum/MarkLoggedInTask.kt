/*
 * Sets the owner's loadFinished flag to true and nothing else.
 */
package app.forum

class MarkLoggedInTask(private val owner: ForumViewModel2) {
    fun run() {
        owner.loadFinished.value = true
    }
}
