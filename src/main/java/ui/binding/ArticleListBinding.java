/*
 * Binds the article list screen's views. inflate creates fragment_article_list_main and optionally
 * attaches it. bind then looks up the six child views in a fixed order, throws on the first
 * missing one and builds the binding with variant 3. Code can also call the public constructor
 * directly with its own views and variant.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import tw.com.ixritix.forum.R;

import bindingbase.BaseBinding;
import util.ViewFinder;

/** The article list screen (fragment_article_list_main): the swipe-refreshed list, its spinner and the message/retry box. */
public final class ArticleListBinding implements BaseBinding {

    public final RelativeLayout root;

    public final ProgressBar progressbarArticleList;

    public final RecyclerView recyclerView;

    public final RelativeLayout rlMsgArticleList;

    public final SwipeRefreshLayout swipeRefreshLayout;

    public final TextView tvMsg;

    public final TextView tvRetryArticleList;

    /**
     * A caller-chosen tag kept with the views. bind always sets it to 3, while direct use of the
     * constructor may store any value.
     */
    public final int variant;

    public ArticleListBinding(RelativeLayout root, ProgressBar progressbarArticleList, RecyclerView recyclerView, RelativeLayout rlMsgArticleList, SwipeRefreshLayout swipeRefreshLayout, TextView tvMsg, TextView tvRetryArticleList, int variant) {
        this.root = root;
        this.progressbarArticleList = progressbarArticleList;
        this.recyclerView = recyclerView;
        this.rlMsgArticleList = rlMsgArticleList;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.tvMsg = tvMsg;
        this.tvRetryArticleList = tvRetryArticleList;
        this.variant = variant;
    }

    public static ArticleListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_article_list_main, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ArticleListBinding bind(View view) {
        int[] ids = {R.id.progressbar_article_list, R.id.recycler_article_list, R.id.rl_msg_article_list,
                R.id.swipe_article_list, R.id.tv_msg_article_list, R.id.tv_retry_article_list};
        // There is no slot for the root here: views[0] is the progress bar. The casts in the
        // return line must follow the ids array one to one.
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewFinder.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                // The null check runs before any cast, so a missing ID gives a
                // NullPointerException naming the resource. A view of the wrong type would instead
                // fail at the casts below with ClassCastException.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        return new ArticleListBinding((RelativeLayout) view, (ProgressBar) views[0], (RecyclerView) views[1],
                (RelativeLayout) views[2], (SwipeRefreshLayout) views[3], (TextView) views[4], (TextView) views[5], 3);
    }

    @Override
    public final View getRootView() {
        return root;
    }
}
