/*
 * Fills one ArticleViewHolder with the article at index by running a fixed series of helper steps
 * (footer, avatar, header, web content, tracing toggle, info, buttons, author tag), each inside
 * withContext(Dispatchers.Main). A Ref.BooleanRef is shared by the footer updater, the tracing
 * toggle, the info step and the closing listener setup. That closing setup reads it to decide
 * whether the push zone and the tracing row get click handlers. Between the steps it sets up the
 * quoted-reference text view. At the end it gives the reference and header views
 * ArticleClickListeners with integer codes 0 to 6, one code per view.
 */
package app.article.detail

import android.graphics.Paint
import app.util.TextViewUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.ViewUtils
import tw.com.ixritix.forum.R

/**
 * Holds the adapter, the article position in adapter.articleData and the holder to fill; invoke
 * does all of the work.
 */
class PageLoadLambda(
    private val adapter: ArticleDetailAdapter,
    private val index: Int,
    private val holder: ArticleViewHolder
) {

    /**
     * Every step switches to Main in turn, so each one finishes before the next starts. ref starts
     * false and is passed first to ArticleFooterUpdater. The steps and listeners that read it all come
     * after.
     */
    suspend fun invoke(coroutineScope: CoroutineScope) {
        try {
            // The article is read once and the same object is handed to every step, so all steps
            // bind the same data; if this lookup throws, the catch leaves the holder untouched.
            val article = adapter.articleData.getArticle(index)
            // ref.element is false until a step that receives ref sets it, so a step that never
            // does leaves both later ref checks false.
            val ref = Ref.BooleanRef()

            withContext(Dispatchers.Main) {
                ArticleFooterUpdater(adapter, index, ref, holder, article).update()
            }

            withContext(Dispatchers.Main) {
                AvatarLoadAction(article, holder, adapter).load()
            }

            withContext(Dispatchers.Main) {
                ArticleHeaderUpdater(holder, article, adapter).update()
            }

            withContext(Dispatchers.Main) {
                WebViewLoader(adapter, article, holder, index).load()
            }

            withContext(Dispatchers.Main) {
                // The withContext block's own scope is passed on as the CoroutineScope the toggle
                // runs in.
                TracingToggleLambda(ref, holder, adapter).invoke(this)
            }

            withContext(Dispatchers.Main) {
                ArticleInfoLambda(adapter, ref, article, holder).invoke(this)
            }

            withContext(Dispatchers.Main) {
                adapter.buttonSetup(article, holder, adapter)
            }

            // The quote line is shown only when both quoteArticleId is non-empty and the quote
            // object is present; a missing id or a null quote hides it.
            if (article.quoteArticleId.isNullOrEmpty()) {
                ViewUtils.hide(holder.binding.tvWatchReference)
            } else {
                val reference = article.quote
                if (reference == null) {
                    ViewUtils.hide(holder.binding.tvWatchReference)
                } else {
                    // For a blocked quoted author the floor-only string is used, so the nickname
                    // never appears; otherwise both floor and nickname are formatted in.
                    val isBlocked = adapter.isBlocked(reference.userId)
                    val text = if (isBlocked) {
                        adapter.context.getString(R.string.article_detail_watch_reference_text_withBlock, reference.floor)
                    } else {
                        adapter.context.getString(R.string.article_detail_watch_reference_text, reference.floor, reference.nickname)
                    }

                    val textView = holder.binding.tvWatchReference
                    TextViewUtils.setTextSizes(textView, 20f, 16f)
                    textView.text = text

                    // Each branch sets color, underline and click state explicitly, so whatever
                    // the other case left on this text view is overwritten.
                    if (isBlocked) {
                        textView.setTextColor(textView.resources.getColor(R.color.article_detail_text_normal))
                        // Masking with the inverted flag clears only the underline bit and keeps
                        // every other paint flag.
                        textView.paintFlags = textView.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
                        textView.setOnClickListener(null)
                        // Removing the listener does not reset clickability on its own, so
                        // isClickable is cleared separately.
                        textView.isClickable = false
                    } else {
                        textView.setTextColor(textView.resources.getColor(R.color.colorPrimarySportBoard))
                        textView.paintFlags = textView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
                        textView.setOnClickListener(ArticleClickListener(adapter, article, 0))
                    }

                    ViewUtils.show(textView)
                }
            }

            withContext(Dispatchers.Main) {
                adapter.authorTag(article, holder)
            }

            val binding = holder.binding
            // The reference text view gets its listener on every bind, whatever ref or the quote
            // state is.
            holder.binding.textviewReference.setOnClickListener(ArticleClickListener(adapter, article, 1))
            // linearlayoutPushZone is clickable only when ref was set and the article data is not private.
            if (ref.element && !adapter.articleData.isPushed) {
                binding.linearlayoutPushZone.setOnClickListener(PushPredictionClickListener(adapter, 0))
            } else {
                // Passing null drops any listener this view already had.
                binding.linearlayoutPushZone.setOnClickListener(null)
            }
            // Each header view gets its own code (2 to 6) so ArticleClickListener can tell which
            // view was tapped.
            binding.imageviewMore.setOnClickListener(ArticleClickListener(adapter, article, 2))
            binding.imageviewAvatar.setOnClickListener(ArticleClickListener(adapter, article, 3))
            binding.textviewPostTime.setOnClickListener(ArticleClickListener(adapter, article, 4))
            binding.textviewFloor.setOnClickListener(ArticleClickListener(adapter, article, 5))
            binding.textviewNickname.setOnClickListener(ArticleClickListener(adapter, article, 6))
            // This branch has no else, so when ref.element is false the tracing row's current
            // listener is left as it is.
            if (ref.element) {
                binding.rlTracingArticle.setOnClickListener(TracingClickListener(adapter, article, holder, binding))
            }
        } catch (e: Exception) {
            // a failure while binding the page is ignored
        }
    }
}
