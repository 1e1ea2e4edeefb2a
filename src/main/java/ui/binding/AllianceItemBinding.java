package ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bindingbase.BaseBinding;

/** One board button of the board chooser and the member page's alliance dialog (list_item_alliance_dialog). */
public final class AllianceItemBinding implements BaseBinding {

    public final RelativeLayout root;
    /** The button's background, painted by the row's state. */
    public final RelativeLayout container;
    public final TextView text;
    public final int variant;

    /** The player search's section header (variant 4: its top line) and load-more row (variant 3: the
     * clickable row), with their text. */
    public View layoutView;
    public TextView textView;

    public AllianceItemBinding(android.view.ViewGroup root, View layoutView, TextView textView, int variant) {
        this(root instanceof RelativeLayout ? (RelativeLayout) root : null, null, textView, variant);
        this.layoutView = layoutView;
        this.textView = textView;
    }

    public AllianceItemBinding(RelativeLayout root, RelativeLayout container, TextView text, int variant) {
        this.root = root;
        this.container = container;
        this.text = text;
        this.variant = variant;
    }

    @Override
    public final View getRootView() {
        return root;
    }
}
