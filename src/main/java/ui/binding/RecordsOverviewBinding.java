package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import tw.com.ixritix.forum.other.MySwipeRefreshLayout;

import bindingbase.BaseBinding;

/**
 * A member's records overview page (fragment_member_records_overview): the error box, the floating
 * header copies (international, sports lottery), the content with the overview list and its swipe
 * refresh. The list is the page's scroll container.
 */
public final class RecordsOverviewBinding implements BaseBinding {

    public final FrameLayout root;
    public final MemberErrorBinding includeFragmentMemberRecordsError;
    public final RecordsOverviewTableHeaderBinding internationalHeader;
    public final RecordsOverviewTableHeaderBinding sportsLotteryHeader;
    public final RelativeLayout rlContent;
    public final RecyclerView recyclerView;
    public final RecyclerView scrollContainer;
    public final MySwipeRefreshLayout swipeRefresh;

    public RecordsOverviewBinding(FrameLayout root, MemberErrorBinding includeFragmentMemberRecordsError,
            RecordsOverviewTableHeaderBinding internationalHeader, RecordsOverviewTableHeaderBinding sportsLotteryHeader,
            RelativeLayout rlContent, RecyclerView recyclerView, MySwipeRefreshLayout swipeRefresh) {
        this.root = root;
        this.includeFragmentMemberRecordsError = includeFragmentMemberRecordsError;
        this.internationalHeader = internationalHeader;
        this.sportsLotteryHeader = sportsLotteryHeader;
        this.rlContent = rlContent;
        this.recyclerView = recyclerView;
        this.scrollContainer = recyclerView;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    public final View getRootView() {
        return root;
    }
}
