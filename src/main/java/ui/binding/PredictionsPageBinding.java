/*
 * Holds the views of one game-date page of a member's predictions, including three kinds of nested
 * binding: the killer box, the stats block, and two header bars of the same type, one per market.
 * Nothing is looked up here. The caller builds the nested bindings and passes them in with the
 * other views, and the constructor only stores them.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import tw.com.ixritix.forum.other.MySwipeRefreshLayout;

import bindingbase.BaseBinding;

/**
 * A member's predictions of one game date (fragment_member_prediction_one_gamedate): killer box,
 * stats, the floating market headers, the predictions list in its scroll view, the link to predict
 * on the web and the "not shown" notice.
 */
public final class PredictionsPageBinding implements BaseBinding {

    public final FrameLayout root;
    public final KillerInfoBinding includeKillerInfo;
    public final PredictionStatsBinding includeStatsAndPageView;
    /**
     * Both headers are PredictionsTableHeaderBinding, so the international and lottery bars are
     * told apart only by the field they land in. Swapping the two constructor arguments still
     * compiles.
     */
    public final PredictionsTableHeaderBinding internationalTab;
    public final PredictionsTableHeaderBinding lotteryTab;
    public final RecyclerView recyclerView;
    public final ScrollView scrollView;
    /**
     * The refresh wrapper is declared as the app's MySwipeRefreshLayout, unlike the androidx
     * SwipeRefreshLayout field in MemberBinding, so code written for one may not fit the other.
     */
    public final MySwipeRefreshLayout swipeRefresh;
    public final TextView detailLink;
    public final TextView tvPredictionNotAllowShow;

    public PredictionsPageBinding(FrameLayout root, KillerInfoBinding includeKillerInfo,
            PredictionStatsBinding includeStatsAndPageView, PredictionsTableHeaderBinding internationalTab,
            PredictionsTableHeaderBinding lotteryTab, RecyclerView recyclerView, ScrollView scrollView,
            MySwipeRefreshLayout swipeRefresh, TextView detailLink, TextView tvPredictionNotAllowShow) {
        this.root = root;
        this.includeKillerInfo = includeKillerInfo;
        this.includeStatsAndPageView = includeStatsAndPageView;
        this.internationalTab = internationalTab;
        this.lotteryTab = lotteryTab;
        this.recyclerView = recyclerView;
        this.scrollView = scrollView;
        this.swipeRefresh = swipeRefresh;
        this.detailLink = detailLink;
        this.tvPredictionNotAllowShow = tvPredictionNotAllowShow;
    }

    @Override
    public final View getRootView() {
        return root;
    }
}
