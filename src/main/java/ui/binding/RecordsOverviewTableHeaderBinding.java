package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import tw.com.ixritix.forum.R;

import bindingbase.BaseBinding;

/**
 * The column header of a member's records overview (records_overview_table_header): the market
 * title bar and the column titles. Bound on a list row or on the page's floating copy.
 */
public final class RecordsOverviewTableHeaderBinding implements BaseBinding {

    public final View root;
    public final LinearLayout llMain;
    public final TextView title;

    private RecordsOverviewTableHeaderBinding(View root) {
        this.root = root;
        llMain = root.findViewById(R.id.ll_main);
        title = root.findViewById(R.id.tv_title);
    }

    public static RecordsOverviewTableHeaderBinding bind(View view) {
        return new RecordsOverviewTableHeaderBinding(view);
    }

    @Override
    public final View getRootView() {
        return root;
    }
}
