package app.article.detail

import android.graphics.Typeface
import android.widget.TextView
import model.ArticleItem
import app.util.TextViewUtils

/**
 * 綁定文章標題至 TextView。
 * - 設定標題文字與字級
 * - 依 isLoaded（已開啟）設定不同字重（300 或 400）
 */
class CommentTextBinder(
    private val parentHolder: BindingViewHolder,
    private val item: ArticleItem
) {

    /**
     * Opened (loaded) titles get weight 300. Others get weight 400 through Typeface.create(Typeface, int,
     * boolean), which needs API 28 or higher.
     */
    fun bind(): TextView {
        val titleTv = parentHolder.binding.titleText as TextView
        titleTv.setText(item.title)
        TextViewUtils.setTextSizes(
            titleTv,
            18f,
            16f
        )
        if (item.isLoaded) {
            TextViewUtils.setWeight(titleTv, 300)
        } else {
            val myTypeface: Typeface = Typeface.create(
                titleTv.getTypeface(),
                400,
                false
            )
            titleTv.setTypeface(myTypeface)
        }
        return titleTv
    }
}
