package app.forum

import androidx.lifecycle.ViewModel
import androidx.lifecycle.t0_2
import app.social.login.AppUtils
import main.DialogSource
import repository.ForumRepository

class MainViewModelFactory(
    private val allianceRepository: AppUtils,
    private val forumRepository: ForumRepository,
    private val mainRepository: DialogSource,
    private val notificationRepository: AppUtils
) : t0_2() {
    override fun d(modelClass: Class<*>): ViewModel {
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
