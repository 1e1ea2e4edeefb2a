/*
 * Sets the view model's _sectionsLiveData to true; nothing else happens.
 */
package app.forum

internal suspend fun notifyFlagJob (viewModel: PlayerSearchViewModel) {
    viewModel._sectionsLiveData.value = true
}
