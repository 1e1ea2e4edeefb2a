/*
 * Drives a forum article WebView: once a page finishes, it injects the image-click script, and it
 * takes over every http or https link. Member-profile links open the member screen for the visited
 * user, and other web links go to the shared web navigator. Links with other schemes are left to
 * the WebView. position picks the article whose author details may be passed along.
 */
package app.article.detail

import android.content.Intent
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.core.net.toUri
import app.bridge.AppServiceHub
import app.bridge.WebNavigator
import kotlinx.coroutines.launch
import tw.com.ixritix.forum.activity.MemberActivity

internal class ForumWebViewClient(
    private val host: ArticleDetailAdapter,
    progressBar: ProgressBar,
    position: Int
) : WebViewClient() {

    val progressBar: ProgressBar = progressBar
    private val position = position

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)

        host.lifecycleScope.launch {
            injectImageScriptLambda(this@ForumWebViewClient, view)
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            val listener = host.mOnClickLinkListener

            val data = host.articleData
            val content = data.getArticle(position)

            if (url.startsWith("https://www.forum-site.example/visit_member.php")) {
                val uri = url.toUri()
                // A link without a visit parameter yields an empty id: the callback below is still
                // posted, but no member screen opens.
                val userId = uri.getQueryParameter("visit") ?: ""

                run {
                    val serviceHub = AppServiceHub.getInstance()

                    val functionName = "clickForumFunction"
                    val parameters = "urlShortcut_visitMember_$userId"
                    serviceHub.postDelayedCallback(functionName, parameters)
                }

                if (userId.isNotEmpty()) {
                    // Author nickname and avatar are passed only when the visited user wrote this
                    // article. For example, visit id 123 on an article by user 123 sends that
                    // nickname and avatar, while any other id sends empty strings.
                    val nickname = if ((userId == content.userId)) content.nickname else ""
                    val avatar = if ((userId == content.userId)) content.avatar else ""

                    // 打開會員頁面
                    val intent = Intent()

                    // 1.1 用戶id
                    intent.putExtra("userid", userId)

                    // 1.2 用戶暱稱
                    intent.putExtra("nickname", nickname)

                    // 1.3 用戶頭像
                    intent.putExtra("avatar", avatar)

                    // 1.4 版id
                    intent.putExtra("allianceid", listener.config.getOriginalAllianceId())

                    // 呼叫 MemberActivity
                    val presenter = listener.presenter
                    intent.setClass(presenter.attachedActivity!!, MemberActivity::class.java)
                    presenter.startActivity(intent)
                }
            } else {
                WebNavigator.getInstance().openUrl(url)
            }
            return true // 攔截並自行處理
        }
        // Returning false lets the WebView load links with other schemes itself.
        return false
    }

}
