/*
 * Publishes a post list and a user profile into the forum view model's LiveData in one call.
 */
package app.forum

import java.util.ArrayList
import tw.com.ixritix.forum.gson.PredictionResponse

class ForumListUpdater(private val viewModel: ForumViewModel2,private val list:ArrayList<Any>,private val profile:PredictionResponse?) {
    operator fun invoke() {
        viewModel.postList.postValue(list)
        viewModel.userProfile.postValue(profile)
    }
}
