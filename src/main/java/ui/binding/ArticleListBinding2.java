/*
 * Serves two different dialog layouts with one class. The private constructor, reached through
 * inflate, fills the sort dialog's fields and leaves the delete-reason fields null. The public
 * constructor stores the delete-reason views and leaves the sort fields null. getRootView returns
 * whichever root is set, so callers must read only the field group for the layout they built.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tw.com.ixritix.forum.R;

import bindingbase.BaseBinding;

/** The article sort dialog (dialog_fragment_article_sort): the current sort and the two choices over a dismissing backdrop. */
public final class ArticleListBinding2 implements BaseBinding {

    public final RelativeLayout root;

    public final RelativeLayout rlArticleSort;

    public final TextView tvSortType;

    public final TextView btnLatestReply;

    public final TextView btnLatestArticle;

    /** The member post's delete-reason dialog (dialog_fragment_member_post_delete_reason, DeleteReasonDialogFragment):
     * the article's title and the reason over a dismissing backdrop, and the close area. The sort views stay null. */
    public final FrameLayout rootLayout;

    public final RelativeLayout rlCloseReferenceFragment;

    public final TextView tvArticleTitle;

    public final TextView tvDeleteReason;

    /**
     * With root left null, getRootView falls back to rootLayout, so the FrameLayout passed as
     * rootLayout becomes this dialog's root view.
     */
    public ArticleListBinding2(FrameLayout frame, FrameLayout rootLayout, RelativeLayout rlCloseReferenceFragment,
            TextView tvArticleTitle, TextView tvDeleteReason) {
        this.root = null;
        this.rlArticleSort = null;
        this.tvSortType = null;
        this.btnLatestReply = null;
        this.btnLatestArticle = null;
        this.rootLayout = rootLayout;
        this.rlCloseReferenceFragment = rlCloseReferenceFragment;
        this.tvArticleTitle = tvArticleTitle;
        this.tvDeleteReason = tvDeleteReason;
    }

    private ArticleListBinding2(RelativeLayout root) {
        this.rootLayout = null;
        this.rlCloseReferenceFragment = null;
        this.tvArticleTitle = null;
        this.tvDeleteReason = null;
        this.root = root;
        // The whole sort dialog root doubles as rlArticleSort, so both fields name the same
        // RelativeLayout. The three lookups below are not null-checked.
        rlArticleSort = root;
        tvSortType = root.findViewById(R.id.tv_sort_type);
        btnLatestReply = root.findViewById(R.id.btn_latest_reply);
        btnLatestArticle = root.findViewById(R.id.btn_latest_article);
    }

    public static ArticleListBinding2 inflate(LayoutInflater inflater) {
        return new ArticleListBinding2((RelativeLayout) inflater.inflate(R.layout.dialog_fragment_article_sort, null, false));
    }

    @Override
    public final View getRootView() {
        return root != null ? root : rootLayout;
    }
}
