package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import tw.com.ixritix.forum.R;

import bindingbase.BaseBinding;

/**
 * The column header of a member's records table, for the killer pages
 * (records_medalkiller_table_header: market, standard and total titles) or the win-rate page
 * (records_winrate_table_header: market title, win-rate and profit rank titles). It is bound on a
 * list row or on the floating copy of a records page; the other kind's views are null.
 */
public final class RecordsHeaderBinding implements BaseBinding {

    public final View root;
    public final LinearLayout llMain;
    public final TextView tvMarket;
    public final TextView tvKillerStandardTitle;
    public final TextView tvTotalTitle;
    public final TextView tvTitle;
    public final TextView tvWinrateRank;
    public final TextView tvProfitRank;

    private RecordsHeaderBinding(View root) {
        this.root = root;
        llMain = root.findViewById(R.id.ll_main);
        tvMarket = root.findViewById(R.id.tv_market);
        tvKillerStandardTitle = root.findViewById(R.id.tv_killer_standard_title);
        tvTotalTitle = root.findViewById(R.id.tv_total_title);
        tvTitle = root.findViewById(R.id.tv_title);
        tvWinrateRank = root.findViewById(R.id.tv_winrate_rank);
        tvProfitRank = root.findViewById(R.id.tv_profit_rank);
    }

    public static RecordsHeaderBinding bind(View view) {
        return new RecordsHeaderBinding(view);
    }

    /** The floating header copy of a killer page. */
    public static RecordsHeaderBinding bindKillerHeader(View view) {
        return new RecordsHeaderBinding(view);
    }

    /** The floating header copy of the win-rate page. */
    public static RecordsHeaderBinding bindWinrateHeader(View view) {
        return new RecordsHeaderBinding(view);
    }

    @Override
    public final View getRootView() {
        return root;
    }
}
