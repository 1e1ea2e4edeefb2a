/*
 * Holds the already-found views of one killer qualification row and returns its LinearLayout root
 * through getRootView. The constructor only stores what the caller passes, so the caller must find
 * and cast the views first, and a null argument stays null.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bindingbase.BaseBinding;

/** One qualification row of a killer records page (records_medalkiller_list_item). */
public final class RecordsKillerItemBinding implements BaseBinding {

    public final LinearLayout root;
    public final ImageView imageReachStandard;
    public final TextView tvKillerStandard;
    public final TextView tvKillerStandardUnit;
    public final TextView tvName;
    public final TextView tvTotal;
    public final TextView tvTotalUnit;

    /**
     * The five TextViews are stored field for field in the order given, so swapping two of them
     * still compiles but fills the wrong text.
     */
    public RecordsKillerItemBinding(LinearLayout root, ImageView imageReachStandard, TextView tvKillerStandard,
            TextView tvKillerStandardUnit, TextView tvName, TextView tvTotal, TextView tvTotalUnit) {
        this.root = root;
        this.imageReachStandard = imageReachStandard;
        this.tvKillerStandard = tvKillerStandard;
        this.tvKillerStandardUnit = tvKillerStandardUnit;
        this.tvName = tvName;
        this.tvTotal = tvTotal;
        this.tvTotalUnit = tvTotalUnit;
    }

    @Override
    public final View getRootView() {
        return root;
    }
}
