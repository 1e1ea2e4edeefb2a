/*
 * Marks the notification view model's login status as true via postValue.
 */
package app.forum

class MarkLoadedLambda(private val viewModel: NotificationViewModel) {
    operator fun invoke() {
        viewModel.loginStatusLiveData.postValue(true)
    }
}
