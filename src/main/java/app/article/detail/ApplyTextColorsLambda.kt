/*
 * Resets an article row's title, author and time text to the adapter's normal color, then fades
 * each with duration 300.
 */
package app.article.detail

import app.util.TextViewUtils

internal suspend fun applyTextColorsLambda(
    holder: BindingViewHolder,
    host: ArticleListAdapter
) {
    val binding = holder.binding

    val textViews = listOf(binding.titleText, binding.authorText, binding.timeText)

    for (textView in textViews) {
        textView.setTextColor(host.normalTextColor) // 原始顏色
        TextViewUtils.fade(textView, 300)
    }
}
