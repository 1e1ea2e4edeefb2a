/*
 * Builds view models with a type code fixed by the public constructor used. The ForumApi
 * constructor sets type 0 and can create only MemberViewModel. The NotificationRepository
 * constructor sets type 1 and creates NotificationViewModel2 or ForumViewModel.
 */
package app.forum

import androidx.lifecycle.ViewModel
import androidx.lifecycle.t0_2
import repository.NotificationRepository
import repository.ForumRepository
import tw.com.ixritix.forum.api.ForumApi

class ViewModelFactory : t0_2 {
    private val type: Int
    private val forumRepository: ForumRepository
    /**
     * Holds a ForumApi when type is 0 and a NotificationRepository when type is 1; d casts it back
     * using that pairing.
     */
    private val secondaryRepository: Any

    private constructor(
        type: Int,
        forumRepository: ForumRepository,
        secondaryRepository: Any
    ) {
        this.type = type
        this.forumRepository = forumRepository
        this.secondaryRepository = secondaryRepository
    }

    constructor(
        forumRepository: ForumRepository,
        notificationRepository: NotificationRepository
    ) : this(1, forumRepository, notificationRepository)

    constructor(
        memberRepository: ForumApi,
        forumRepository: ForumRepository
    ) : this(0, forumRepository, memberRepository)

    override fun d(modelClass: Class<*>): ViewModel {
        if (this.type == 0) {
            if (modelClass.isAssignableFrom(MemberViewModel::class.java)) {
                return MemberViewModel(
                    secondaryRepository as ForumApi,
                    forumRepository
                )
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        } else {
            // isAssignableFrom also matches a requested supertype, and NotificationViewModel2 is
            // tested before ForumViewModel.
            return if (modelClass.isAssignableFrom(NotificationViewModel2::class.java)) {
                NotificationViewModel2(secondaryRepository as NotificationRepository)
            } else if (modelClass.isAssignableFrom(ForumViewModel::class.java)) {
                ForumViewModel(forumRepository)
            } else {
                throw IllegalArgumentException("Unknown ViewModel class")
            }
        }
    }
}
