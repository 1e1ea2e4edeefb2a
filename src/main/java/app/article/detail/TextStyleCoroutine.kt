/*
 * Fills a list row's title TextView from an ArticleItem, styles it by load state and returns the
 * same view; as a suspend invoke operator, it is called like a function from a coroutine.
 */
package app.article.detail

import android.graphics.Typeface
import android.widget.TextView
import model.ArticleItem
import app.util.TextViewUtils

/**
 * 以協程設定標題 TextView 的文字與樣式
 */
class TextStyleCoroutine(
    private val item: ArticleItem,
    private val holder: BindingViewHolder,
    private val adapter: ArticleListAdapter
) {
    suspend operator fun invoke(): TextView {
        // The row title.
        val textView = holder.binding.titleText as TextView

        textView.text = item.title

        TextViewUtils.setTextSizes(textView, 20f, 16f)

        // Loaded items get the normal color at weight 300; the rest get the title color and a
        // non-italic typeface at weight 600.
        if (item.isLoaded) {
            textView.setTextColor(adapter.normalTextColor)
            TextViewUtils.setWeight(textView, 300)
        } else {
            textView.setTextColor(adapter.titleTextColor)
            val currentTypeface = textView.typeface
            val boldTypeface = Typeface.create(currentTypeface, 600, false)
            textView.typeface = boldTypeface
        }
        return textView
    }
}
