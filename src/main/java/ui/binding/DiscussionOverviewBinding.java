package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import tw.com.ixritix.forum.other.MySwipeRefreshLayout;

import bindingbase.BaseBinding;

/**
 * A member's discussion overview (fragment_member_discussion_overview): the error box, the content
 * with the counts list and the tracing summary, and the swipe refresh around it. Built by
 * MemberDiscussionFragment2 from the views it finds.
 */
public final class DiscussionOverviewBinding implements BaseBinding {

    public final FrameLayout root;
    public final MemberErrorBinding errorView;
    public final RelativeLayout rlContent;
    public final RecyclerView recyclerView;
    public final MySwipeRefreshLayout swipeRefresh;
    public final TextView summaryText;

    public DiscussionOverviewBinding(FrameLayout root, MemberErrorBinding errorView, RelativeLayout rlContent,
            RecyclerView recyclerView, MySwipeRefreshLayout swipeRefresh, TextView summaryText) {
        this.root = root;
        this.errorView = errorView;
        this.rlContent = rlContent;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.summaryText = summaryText;
    }

    @Override
    public final View getRootView() {
        return root;
    }
}
