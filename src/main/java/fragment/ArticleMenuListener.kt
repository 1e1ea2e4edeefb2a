package fragment

import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.PopupMenu
import app.forum.ForumViewModel2
import app.forum.ui.ArticleDetailFragment
import app.ixritix.dispatch.Dispatcher
import article.ArticleData
import tw.com.ixritix.forum.activity.ArticleDetailActivity

/**
 * The report/blacklist popup of a floor: [isBlockable] floors offer report and blacklist, blocked
 * ones unblock. A tap runs Dispatcher kind 5 on the popup, which reads this listener back.
 */
class ArticleMenuListener(
    @JvmField val fragment: ArticleDetailFragment,
    @JvmField val article: ArticleProfile,
    @JvmField val isBlockable: Boolean,
    private val popup: PopupMenu
) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean =
        Dispatcher(5, popup).onMenuItemSelected(popup.menu as MenuBuilder, item)
}

/** The activity the floor's fragment is attached to. */
val ArticleDetailFragment.parentActivity: ArticleDetailActivity?
    get() = attachedActivity

/** Opens the login screen, returning to [target]. */
fun ArticleDetailActivity.requireLogin(target: String) = startLogin(target)

/** A report of this article went through (ShowSuccessSuspend sets likeState). */
val ForumViewModel2.hasReported: Boolean
    get() = likeState.value == true

/** The confirm dialog that adds the author to (or removes them from) the stored blacklist (showBlockDialog). */
fun ArticleDetailFragment.updateBlacklist(userId: String?, nickname: String?, block: Boolean) =
    showBlockDialog(userId ?: "", nickname ?: "", block)

/** The floor the popup was opened on: its article id and author. */
class ArticleProfile(@JvmField val articleid: String, @JvmField val userid: String, @JvmField val nickname: String) {
    constructor(floor: ArticleData) : this(floor.articleId ?: "", floor.userId ?: "", floor.nickname ?: "")
}
