package app.forum

suspend fun ForwardCoroutine(viewModel: KillerViewModel, value: String) {
    // Failures are only printed; the caller never sees the exception.
    try {
        viewModel.forumRepository.fetchByCode(value)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
