package app.article.detail

import tw.com.ixritix.forum.R

/**
 * Shows the blocked-article message with its count and wires the block view's click.
 */
internal fun updateBlockMessage(owner: ArticleDetailAdapter, position: Int, holder: ArticleViewHolder) {
    val blockData = owner.articleData.getArticle(position)
    val blockMsg = blockData.floor.toString()
    with(holder.footerBinding!!) {
        // The block count is formatted into the article_detail_blocked string.
        textView.text = owner.context.getString(R.string.article_detail_blocked, blockMsg)
        // The listener keeps this position so the click acts on the same article.
        imageView.setOnClickListener(
            BlockMoreClickListener(
                owner,
                position
            )
        )
    }
}
