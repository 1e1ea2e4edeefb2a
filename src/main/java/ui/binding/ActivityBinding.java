package ui.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import bindingbase.BaseBinding;

/** One page of an article (fragment_article_detail_main): the floor list, its spinner, the message/retry box and the to-top button. */
public final class ActivityBinding implements BaseBinding {

    public final RelativeLayout rootLayout;
    public final FloatingActionButton fab;
    public final ProgressBar progressbarArticleDetail;
    public final RecyclerView recyclerviewArticleDetail;
    public final RelativeLayout relativelayoutMsgArticleDetail;
    public final TextView textviewMsgArticleDetail;
    public final TextView textviewRetryArticleDetail;

    public ActivityBinding(RelativeLayout rootLayout, FloatingActionButton fab, ProgressBar progressbarArticleDetail,
            RecyclerView recyclerviewArticleDetail, RelativeLayout relativelayoutMsgArticleDetail,
            TextView textviewMsgArticleDetail, TextView textviewRetryArticleDetail) {
        this.rootLayout = rootLayout;
        this.fab = fab;
        this.progressbarArticleDetail = progressbarArticleDetail;
        this.recyclerviewArticleDetail = recyclerviewArticleDetail;
        this.relativelayoutMsgArticleDetail = relativelayoutMsgArticleDetail;
        this.textviewMsgArticleDetail = textviewMsgArticleDetail;
        this.textviewRetryArticleDetail = textviewRetryArticleDetail;
    }

    @Override
    public final View getRootView() {
        return rootLayout;
    }
}
