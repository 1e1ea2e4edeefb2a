/*
 * Holds typed references to the main screen's views, looked up once by ID under a LinearLayout
 * root. bind casts the given view to LinearLayout, and the private constructor fills every field
 * with findViewById, so callers read views from the fields instead of searching the tree again.
 * getRootView hands the root to code written against BaseBinding.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import tw.com.ixritix.forum.R;

import bindingbase.BaseBinding;

/** The main screen's content (app_bar_main): the toolbar with the board, sort and message views, the board tabs and the list's frame. */
public final class ActivityMainBinding implements BaseBinding {

    public final LinearLayout root;

    public final Toolbar toolbar;

    public final TextView gameTime;

    public final TextView titleText;

    public final TextView betShowTwo;

    public final TextView tvPostArticleList;

    public final RelativeLayout rlNotificationToolbar;

    public final TextView textviewNotificationToolbar;

    public final ProgressBar progressBarToolbar;

    public final TextView tvNotificationCount;

    public final RecyclerView rvAllianceList;

    public final TextView statusText;

    public final TextView textPredictTwo;

    public final ProgressBar progressBar;

    public final FrameLayout contentFrame;

    /**
     * Each lookup searches the whole tree under root, so a view nested inside the toolbar or the
     * tabs is found too. No null check follows any lookup, so an ID absent from the inflated
     * layout leaves that field null instead of failing here.
     */
    private ActivityMainBinding(LinearLayout root) {
        this.root = root;
        toolbar = root.findViewById(R.id.toolbar);
        gameTime = root.findViewById(R.id.game_time);
        titleText = root.findViewById(R.id.title_text);
        betShowTwo = root.findViewById(R.id.bet_show_two);
        tvPostArticleList = root.findViewById(R.id.tv_post_article_list);
        rlNotificationToolbar = root.findViewById(R.id.rl_notification_toolbar);
        textviewNotificationToolbar = root.findViewById(R.id.textview_notification_toolbar);
        progressBarToolbar = root.findViewById(R.id.progress_bar_toolbar);
        tvNotificationCount = root.findViewById(R.id.tv_notification_count);
        rvAllianceList = root.findViewById(R.id.rv_alliance_list);
        statusText = root.findViewById(R.id.status_text);
        textPredictTwo = root.findViewById(R.id.text_predict_two);
        progressBar = root.findViewById(R.id.progress_bar);
        contentFrame = root.findViewById(R.id.content_frame);
    }

    /**
     * Nothing is inflated here; the caller passes a view it already has. The cast throws
     * ClassCastException if the layout's top view is not a LinearLayout.
     */
    public static ActivityMainBinding bind(View view) {
        return new ActivityMainBinding((LinearLayout) view);
    }

    @Override
    public final View getRootView() {
        return root;
    }
}
