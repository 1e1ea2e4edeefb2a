/*
 * Sets the owner's singleRows to true and loaded to false.
 */
package app.forum

class ResetLoadingStateTask(private val owner: MemberViewModel) {
    fun run() {
        owner.singleRows.value = true
        owner.loaded.value = false
    }
}
