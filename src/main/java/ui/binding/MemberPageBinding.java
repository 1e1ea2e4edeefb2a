package ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import bindingbase.BaseBinding;

/**
 * A member's predictions page (fragment_member_prediction) or records page
 * (fragment_member_records_winrate_and_identity): the error box ({@link #topView}) over the main
 * content ({@link #contentView}).
 */
public final class MemberPageBinding implements BaseBinding {

    public final RelativeLayout rootLayout;
    public final MemberErrorBinding topView;
    public final MemberPageMainBinding contentView;

    public MemberPageBinding(RelativeLayout rootLayout, MemberErrorBinding topView, MemberPageMainBinding contentView) {
        this.rootLayout = rootLayout;
        this.topView = topView;
        this.contentView = contentView;
    }

    @Override
    public final View getRootView() {
        return rootLayout;
    }
}
