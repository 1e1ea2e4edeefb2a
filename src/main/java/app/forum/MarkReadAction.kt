/*
 * Sets isRead in place on every visible notification whose subjectId equals the given one. When
 * several items match, each one is marked, and when none match nothing changes. Exceptions are
 * printed and swallowed.
 */
package app.forum

class MarkReadAction(
    private val viewModel: NotificationViewModel2,
    private val subjectId: String
) {
    suspend operator fun invoke() {
        try {
            val list = viewModel.visibleItems
            if (list.isNotEmpty()) {
                list.forEach { model ->
                    if (model.subjectId == subjectId) {
                        // The item object is changed directly, and nothing here notifies observers
                        // of the change.
                        model.isRead = true
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
