/*
 * Logs a read-article event with an empty value, then a screen view whose name is the article
 * screen string filled with the label that StringUtils.formatAlliance builds from the selected tab
 * and its alliance name.
 */
package app.async

import app.ixritix.dispatch.Dispatcher
import app.bridge.TaggedHolder
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.activity.ArticleDetailActivity
import textutil.StringUtils

/**
 * 記錄閱讀文章事件與文章頁面瀏覽。
 */
class ArticleDetailLogReadTask(private val activity: ArticleDetailActivity) {

	fun logRead() {
		val boardConfig = TaggedHolder.getInstance().allianceConfig
		val viewModel = activity.articleDetailViewModel
		val leagueForumTitle: String = boardConfig.getAllianceName(viewModel.selectedTab)

		Dispatcher.getInstance().logEvent(
			activity.getString(R.string.log_action_readArticle), "")

		val sb = StringBuilder()
		Dispatcher.getInstance().logScreenView(activity,
			activity.getString(R.string.screen_name_article, StringUtils.formatAlliance(sb, viewModel.selectedTab, leagueForumTitle)))
	}
}
