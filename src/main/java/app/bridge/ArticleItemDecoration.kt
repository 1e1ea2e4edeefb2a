package app.bridge

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import tw.com.ixritix.forum.R

/** A 1px divider under every row of an article list. */
class ArticleItemDecoration(context: Context?) : RecyclerView.ItemDecoration() {

    private val paint = Paint().apply {
        color = if (context != null) ContextCompat.getColor(context, R.color.article_list_text_normal) else 0xFFBDBDBD.toInt()
        alpha = 60
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, 1)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val y = child.bottom.toFloat()
            c.drawRect(child.left.toFloat(), y, child.right.toFloat(), y + 1f, paint)
        }
    }
}

/** Adds an [ArticleItemDecoration] in place of any the list already has, so a rebuilt list keeps one divider. */
fun RecyclerView.replaceArticleItemDecoration(context: Context?) {
    for (i in itemDecorationCount - 1 downTo 0) {
        if (getItemDecorationAt(i) is ArticleItemDecoration) removeItemDecorationAt(i)
    }
    addItemDecoration(ArticleItemDecoration(context))
}
