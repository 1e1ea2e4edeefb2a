/*
 * Writes an article's post time, nickname and floor label into the holder's header views,
 * formatting the floor number through the adapter's context with the article_detail_floor string
 * resource.
 */
package app.article.detail

import article.ArticleData
import tw.com.ixritix.forum.R

class ArticleHeaderUpdater(
    private val holder: ArticleViewHolder,
    private val article: ArticleData,
    private val adapter: ArticleDetailAdapter
) {
    fun update() {

        holder.binding.textviewPostTime.text = article.postdate
        holder.binding.textviewNickname.text = article.nickname

        val floorText = adapter.context.getString(R.string.article_detail_floor, article.floor.toString())
        holder.binding.textviewFloor.text = floorText
    }
}
