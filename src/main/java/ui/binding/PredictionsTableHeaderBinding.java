package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import tw.com.ixritix.forum.R;

import bindingbase.BaseBinding;

/** The market title bar over a member's predictions table (predictions_table_header), on a row or as the page's floating copy. */
public final class PredictionsTableHeaderBinding implements BaseBinding {

    public final View root;
    public final LinearLayout llMain;
    public final TextView title;
    /** The same views under the names the prediction adapters use (AllianceTabBinding). */
    public final View rootLayout;
    public final TextView titleText;

    private PredictionsTableHeaderBinding(View root) {
        this.root = root;
        llMain = root.findViewById(R.id.ll_main);
        title = root.findViewById(R.id.tv_title);
        rootLayout = root;
        titleText = title;
    }

    public static PredictionsTableHeaderBinding bind(View view) {
        return new PredictionsTableHeaderBinding(view);
    }

    @Override
    public final View getRootView() {
        return root;
    }
}
