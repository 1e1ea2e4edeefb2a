/*
 * Shows a full-width sort picker pinned to the top-left of the screen, with the current article
 * sort type highlighted. onCreateView inflates the binding and onStart styles the window.
 * onViewCreated paints both options and wires them, and the outer layout, to
 * SortOptionClickListener with indices 0, 1 and 2. That listener reads mainCallback, which
 * onViewCreated fills from the host activity.
 */
package app.forum.ui

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment
import app.bridge.TaggedHolder
import app.data.LoginResult
import tw.com.ixritix.forum.R
import ui.binding.ArticleListBinding2

class ArticleSortDialog : AppCompatDialogFragment() {

    /**
     * Set in onCreateView; reading it earlier throws, so every use sits in onViewCreated or later.
     */
    private lateinit var bindingMain: ArticleListBinding2
    var mainCallback: MainCallback? = null
    /**
     * Read once when the dialog object is built, so a sort change made while an instance lives is
     * not reflected in that instance.
     */
    private val sortType: LoginResult =
        TaggedHolder.getInstance().currentArticleSortType

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindingMain = ArticleListBinding2.inflate(inflater)
        return bindingMain.root
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart because the dialog's window exists by then; the transparent drawable
        // lets the layout's own background show.
        dialog!!.window!!.run {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            attributes = attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                gravity = Gravity.TOP or Gravity.START
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A host activity that is not a MainCallback makes this cast throw.
        mainCallback = activity as MainCallback?
//        目前的排序方式
        bindingMain.tvSortType.text = sortType.text
//        最新回覆
        val isLatestReply = sortType == LoginResult.LATEST_REPLY
        bindingMain.btnLatestReply.run {
            setTextColor(
                if (isLatestReply) resources.getColor(R.color.colorPrimarySportBoard)
                else resources.getColor(R.color.article_sort_text_normal)
            )
            setTypeface(null, if (isLatestReply) Typeface.BOLD else Typeface.NORMAL)
            setOnClickListener(SortOptionClickListener(this@ArticleSortDialog, 0))
        }
//        最新文章
        val isLatestPost = sortType == LoginResult.LATEST_POST
        bindingMain.btnLatestArticle.run {
            setTextColor(
                if (isLatestPost) resources.getColor(R.color.colorPrimarySportBoard)
                else resources.getColor(R.color.article_sort_text_normal)
            )
            setTypeface(null, if (isLatestPost) Typeface.BOLD else Typeface.NORMAL)
            setOnClickListener(SortOptionClickListener(this@ArticleSortDialog, 1))
        }
//        最外面 RelativeLayout，點了關閉對話框
        bindingMain.rlArticleSort.setOnClickListener(SortOptionClickListener(this, 2))
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

}
