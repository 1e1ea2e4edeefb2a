package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import bindingbase.BaseBinding;

/** One tab of an alliance row (quick_alliance_item): the tab's box and its name. */
public final class QuickAllianceItemBinding implements BaseBinding {

    public final LinearLayout root;
    public final LinearLayout container;
    public final TextView textView;

    public QuickAllianceItemBinding(LinearLayout root, LinearLayout container, TextView textView) {
        this.root = root;
        this.container = container;
        this.textView = textView;
    }

    @Override
    public final View getRootView() {
        return root;
    }
}
