/*
 * Asks the repository to fetch by the given code, printing any exception.
 */
package app.forum

suspend fun ForwardCoroutine(viewModel: MemberViewModel, value: String) {
    try {
        viewModel.forumRepository.fetchByCode(value)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
