/*
 * An Android ViewModel that exposes its ForumRepository as a public property and declares nothing
 * else.
 */
package app.forum

import androidx.lifecycle.ViewModel
import repository.ForumRepository

class ForumViewModel(
    val forumRepository: ForumRepository
) : ViewModel() {

}
