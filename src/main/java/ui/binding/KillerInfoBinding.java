package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bindingbase.BaseBinding;

/**
 * The killer box of a member's predictions page (include_killer_info): badge icon, the link to the
 * killer page, the banker-killer title, the separator shown for a both-killer and the
 * single-killer title.
 */
public final class KillerInfoBinding implements BaseBinding {

    public final RelativeLayout root;
    public final ImageView iconView;
    public final TextView actionView;
    public final TextView labelView;
    public final TextView mainView;
    public final TextView subtitleView;

    public KillerInfoBinding(RelativeLayout root, ImageView iconView, TextView actionView, TextView labelView,
            TextView mainView, TextView subtitleView) {
        this.root = root;
        this.iconView = iconView;
        this.actionView = actionView;
        this.labelView = labelView;
        this.mainView = mainView;
        this.subtitleView = subtitleView;
    }

    @Override
    public final View getRootView() {
        return root;
    }
}
