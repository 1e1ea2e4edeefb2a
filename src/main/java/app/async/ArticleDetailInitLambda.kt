/*
 * Sets up the article detail screen: it installs the toolbar, refreshes the activity's controller
 * when there is one, and attaches click listeners to the back, share, menu, reply and
 * push-notification switch views, printing any exception instead of throwing it.
 */
package app.async

import tw.com.ixritix.forum.activity.ArticleDetailActivity
import ui.binding.ArticleDetailBinding

suspend fun articleDetailInit(activity: ArticleDetailActivity) {
    try {
        val binding : ArticleDetailBinding = activity.bindingMain
        activity.setupToolbar(binding.toolbar)

        val controller = activity.getController()
        // A null controller only skips the refresh; the listeners below are still attached.
        controller?.update()
        activity.bindingMain.backButton.setOnClickListener(ArticleDetailClickListener(activity, 2))
        activity.bindingMain.shareButton.setOnClickListener(activity.clickListener)
        activity.bindingMain.menuButton.setOnClickListener(activity.menuClickListener)
        activity.bindingMain.replyButton.setOnClickListener(ArticleDetailClickListener(activity, 3))
        activity.bindingMain.rlPushNotificationSwitch.setOnClickListener(ArticleDetailClickListener(activity, 4))
    } catch (e: java.lang.Exception) {
        e.printStackTrace()
    }
}
