/*
 * Holds the already-found views of one play-type row of the win-rate records and returns its
 * LinearLayout root through getRootView. The constructor stores its arguments and looks nothing
 * up.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bindingbase.BaseBinding;

/** One play-type row of a member's win-rate records (records_winrate_list_item). */
public final class RecordsWinrateItemBinding implements BaseBinding {

    public final LinearLayout root;
    public final ImageView imageMainPush;
    public final TextView tvLoseGame;
    public final TextView tvMode;
    public final TextView tvProfit;
    public final TextView tvProfitRank;
    public final TextView tvWinGame;
    public final TextView tvWinPercentage;
    public final TextView tvWinrateRank;

    /**
     * The seven TextViews after imageMainPush come in alphabetical field order: lose games, mode,
     * profit, profit rank, win games, win percentage, win-rate rank. Callers must match that
     * order, because swapped TextViews still compile.
     */
    public RecordsWinrateItemBinding(LinearLayout root, ImageView imageMainPush, TextView tvLoseGame, TextView tvMode,
            TextView tvProfit, TextView tvProfitRank, TextView tvWinGame, TextView tvWinPercentage, TextView tvWinrateRank) {
        this.root = root;
        this.imageMainPush = imageMainPush;
        this.tvLoseGame = tvLoseGame;
        this.tvMode = tvMode;
        this.tvProfit = tvProfit;
        this.tvProfitRank = tvProfitRank;
        this.tvWinGame = tvWinGame;
        this.tvWinPercentage = tvWinPercentage;
        this.tvWinrateRank = tvWinrateRank;
    }

    @Override
    public final View getRootView() {
        return root;
    }
}
