/*
 * Builds NotificationViewModel from the four repositories; d is the creation method, and any class
 * it does not accept throws IllegalArgumentException.
 */
package app.forum

import androidx.lifecycle.ViewModel
import androidx.lifecycle.t0_2
import main.DialogSource
import repository.AllianceRepository
import repository.ForumRepository
import repository.NotificationRepository

class MainViewModelFactory(
    private val allianceRepository: AllianceRepository,
    private val forumRepository: ForumRepository,
    private val mainRepository: DialogSource,
    private val notificationRepository: NotificationRepository
) : t0_2() {
    override fun d(modelClass: Class<*>): ViewModel {
        // isAssignableFrom passes when modelClass is NotificationViewModel or one of its
        // supertypes, so a request for ViewModel::class.java also gets a NotificationViewModel.
        return if (modelClass.isAssignableFrom(NotificationViewModel::class.java)) {
            NotificationViewModel(
                allianceRepository,
                forumRepository,
                mainRepository,
                notificationRepository
            )
        } else {
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
