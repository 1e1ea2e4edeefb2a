/*
 * Wraps one post row of a member's discussion list. bind casts an existing view to LinearLayout,
 * and the private constructor finds the author, time, title, count and delete-reason views once by
 * ID.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tw.com.ixritix.forum.R;

import bindingbase.BaseBinding;

/** One post row of a member's discussion list (discussion_post_list_item). */
public final class DiscussionPostListItemBinding implements BaseBinding {

    public final LinearLayout root;
    public final LinearLayout rowContent;
    public final ImageView imageviewAuthor;
    public final TextView tvAuthorName;
    public final TextView tvArticleTime;
    public final TextView tvArticleTitle;
    public final LinearLayout llCount;
    public final TextView tvReply;
    public final TextView tvPush;
    public final TextView tvView;
    public final TextView tvDeleteReason;
    /** The title, under the name the row click uses to mark it read. */
    public final TextView footerRoot;

    private DiscussionPostListItemBinding(LinearLayout root) {
        this.root = root;
        // rowContent is the same LinearLayout as root, so a click listener set on either one
        // covers the whole row.
        rowContent = root;
        imageviewAuthor = root.findViewById(R.id.imageview_author);
        tvAuthorName = root.findViewById(R.id.tv_author_name);
        tvArticleTime = root.findViewById(R.id.tv_article_time);
        tvArticleTitle = root.findViewById(R.id.tv_article_title);
        llCount = root.findViewById(R.id.ll_count);
        tvReply = root.findViewById(R.id.tv_reply);
        tvPush = root.findViewById(R.id.tv_push);
        tvView = root.findViewById(R.id.tv_view);
        tvDeleteReason = root.findViewById(R.id.tv_delete_reason);
        footerRoot = tvArticleTitle;
    }

    /**
     * The cast fails with ClassCastException if the row's top view is not a LinearLayout. The
     * lookups that follow are not checked for null.
     */
    public static DiscussionPostListItemBinding bind(View view) {
        return new DiscussionPostListItemBinding((LinearLayout) view);
    }

    @Override
    public final View getRootView() {
        return root;
    }
}
