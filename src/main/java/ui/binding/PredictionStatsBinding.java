/*
 * Holds the views of the stats and page-view block of a member's predictions page. It does no
 * inflation or lookups: the caller passes in the 17 views it has found, and the constructor only
 * stores them. The argument order is therefore the one place where a view could be wired to the
 * wrong field.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bindingbase.BaseBinding;

/**
 * The month's stats and page views of a member's predictions page (include_stats_and_page_view):
 * international and sports-lottery stat rows, the "all stats" link and the page-view counter.
 */
public final class PredictionStatsBinding implements BaseBinding {

    public final RelativeLayout root;
    public final ImageView imageviewPageViewMe;
    public final ImageView imageviewPageViewOther;
    /**
     * Each market has its own container plus four text fields, so one visibility change on a
     * container shows or hides that market's whole row.
     */
    public final LinearLayout llInternationalStats;
    public final LinearLayout llSportsLotteryStats;
    public final TextView intlMedalKillerCount;
    public final TextView intlMonthMainWinRate;
    public final TextView intlMonthWinRate;
    public final TextView intlSingleKillerCount;
    public final TextView pageViewLabel;
    public final TextView pageViewMeCount;
    public final TextView pageViewOtherCount;
    public final TextView moreLink;
    public final TextView sportsMedalKillerCount;
    public final TextView sportsMonthMainWinRate;
    public final TextView sportsMonthWinRate;
    public final TextView sportsSingleKillerCount;

    /**
     * Many parameters of the same type sit next to each other, so the compiler cannot catch two
     * swapped TextViews. The intl and sports groups use the same order: medal killer count, month
     * main win rate, month win rate, single killer count. Check new arguments against that order.
     */
    public PredictionStatsBinding(RelativeLayout root, ImageView imageviewPageViewMe, ImageView imageviewPageViewOther,
            LinearLayout llInternationalStats, LinearLayout llSportsLotteryStats, TextView intlMedalKillerCount,
            TextView intlMonthMainWinRate, TextView intlMonthWinRate, TextView intlSingleKillerCount,
            TextView pageViewLabel, TextView pageViewMeCount, TextView pageViewOtherCount, TextView moreLink,
            TextView sportsMedalKillerCount, TextView sportsMonthMainWinRate, TextView sportsMonthWinRate,
            TextView sportsSingleKillerCount) {
        this.root = root;
        this.imageviewPageViewMe = imageviewPageViewMe;
        this.imageviewPageViewOther = imageviewPageViewOther;
        this.llInternationalStats = llInternationalStats;
        this.llSportsLotteryStats = llSportsLotteryStats;
        this.intlMedalKillerCount = intlMedalKillerCount;
        this.intlMonthMainWinRate = intlMonthMainWinRate;
        this.intlMonthWinRate = intlMonthWinRate;
        this.intlSingleKillerCount = intlSingleKillerCount;
        this.pageViewLabel = pageViewLabel;
        this.pageViewMeCount = pageViewMeCount;
        this.pageViewOtherCount = pageViewOtherCount;
        this.moreLink = moreLink;
        this.sportsMedalKillerCount = sportsMedalKillerCount;
        this.sportsMonthMainWinRate = sportsMonthMainWinRate;
        this.sportsMonthWinRate = sportsMonthWinRate;
        this.sportsSingleKillerCount = sportsSingleKillerCount;
    }

    @Override
    public final View getRootView() {
        return root;
    }
}
