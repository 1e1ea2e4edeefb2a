/*
 * Posts true to unreadCountLiveData, delivered later on the main thread.
 */
package app.forum

fun SetLoadedFlag(notifViewModel: NotificationViewModel) {
    notifViewModel.unreadCountLiveData.postValue(true)
}
