package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import tw.com.ixritix.forum.R;

import bindingbase.BaseBinding;

/**
 * One binding name for several screens, as the app's callers use it: one page of an article
 * (fragment_article_detail_main: the floor list, its spinner, the message/retry box and the to-top
 * button), built by its constructor; and the rules page (activity_rules: the header, the back
 * button, the rules text and the loading bar), built by {@link #inflate}. The other screen's views
 * are null.
 */
public final class ActivityBinding implements BaseBinding {

    public final RelativeLayout rootLayout;
    public final FloatingActionButton fab;

    /** The write (reply) button under the name FabAnimationJob uses. */
    public FloatingActionButton getActionView() {
        return fab;
    }
    public final ProgressBar progressbarArticleDetail;
    public final RecyclerView recyclerviewArticleDetail;
    public final RelativeLayout relativelayoutMsgArticleDetail;
    public final TextView textviewMsgArticleDetail;
    public final TextView textviewRetryArticleDetail;

    public final View root;
    public final RelativeLayout rlHeaderRules;
    public final LinearLayout llBackRules;
    public final View rlSportsRules;
    public final ProgressBar progressbarRules;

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
        this.root = rootLayout;
        this.rlHeaderRules = null;
        this.llBackRules = null;
        this.rlSportsRules = null;
        this.progressbarRules = null;
    }

    private ActivityBinding(View root) {
        this.rootLayout = null;
        this.fab = null;
        this.progressbarArticleDetail = null;
        this.recyclerviewArticleDetail = null;
        this.relativelayoutMsgArticleDetail = null;
        this.textviewMsgArticleDetail = null;
        this.textviewRetryArticleDetail = null;
        this.root = root;
        rlHeaderRules = root.findViewById(R.id.rl_header_rules);
        llBackRules = root.findViewById(R.id.ll_back_rules);
        rlSportsRules = root.findViewById(R.id.rl_sports_rules);
        progressbarRules = root.findViewById(R.id.progressbar_rules);
    }

    /** The rules page. */
    public static ActivityBinding inflate(LayoutInflater inflater) {
        return new ActivityBinding(inflater.inflate(R.layout.activity_rules, null, false));
    }

    public View getRoot() {
        return root;
    }

    @Override
    public final View getRootView() {
        return root;
    }
}
