/*
 * Holds the already-found views of one alliance row of the records overview and returns its
 * LinearLayout root through getRootView. Nothing is looked up here, so the caller must pass the
 * views already found and cast.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bindingbase.BaseBinding;

/** One alliance row of a member's records overview (records_overview_list_item). */
public final class RecordsOverviewItemBinding implements BaseBinding {

    public final LinearLayout root;
    public final ImageView imageMedalKiller;
    public final ImageView imageSingleKiller;
    public final TextView tvAllianceName;
    public final TextView tvLvRank;
    public final TextView tvMainpushMonthWinRate;
    public final TextView tvMedalFire;
    public final TextView tvMonthWinRate;
    public final TextView tvSingleKiller;

    /**
     * The two ImageViews and six TextViews are stored field for field in the order given. A caller
     * that swaps two arguments of the same type still compiles but fills the wrong column.
     */
    public RecordsOverviewItemBinding(LinearLayout root, ImageView imageMedalKiller, ImageView imageSingleKiller,
            TextView tvAllianceName, TextView tvLvRank, TextView tvMainpushMonthWinRate, TextView tvMedalFire,
            TextView tvMonthWinRate, TextView tvSingleKiller) {
        this.root = root;
        this.imageMedalKiller = imageMedalKiller;
        this.imageSingleKiller = imageSingleKiller;
        this.tvAllianceName = tvAllianceName;
        this.tvLvRank = tvLvRank;
        this.tvMainpushMonthWinRate = tvMainpushMonthWinRate;
        this.tvMedalFire = tvMedalFire;
        this.tvMonthWinRate = tvMonthWinRate;
        this.tvSingleKiller = tvSingleKiller;
    }

    @Override
    public final View getRootView() {
        return root;
    }
}
