package app.article.detail

import kotlinx.coroutines.CoroutineScope
import model.ArticleItem

/** The article-row click's coroutine block (ItemClickListener kind 1): runs [articleClickLambda] for [item]. */
internal fun ArticleClickLambda(
    item: ArticleItem,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    holder: BindingViewHolder,
    adapter: ArticleListAdapter
): suspend CoroutineScope.() -> Unit = { articleClickLambda(holder, adapter, item) }
