package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import tw.com.ixritix.forum.R;

import bindingbase.BaseBinding;

/**
 * The member pages' error view (include_fragment_member_error), shown in place of a page's content
 * when its load fails: the retry button and the second button (back, or the page on the web site).
 */
public final class MemberErrorBinding implements BaseBinding {

    public final LinearLayout root;

    public final TextView retryButton;

    public final TextView secondaryButton;

    /** The player search's error view (include_player_search_error): log in and retry; null in the member pages' one. */
    public final TextView buttonLogin;

    public final TextView buttonRetry;

    private MemberErrorBinding(LinearLayout root) {
        this.root = root;
        retryButton = root.findViewById(R.id.tv_member_error_retry);
        secondaryButton = root.findViewById(R.id.tv_member_error_secondary);
        buttonLogin = root.findViewById(R.id.button_login_player_search_error);
        buttonRetry = root.findViewById(R.id.button_retry_player_search_error);
    }

    public static MemberErrorBinding bind(View view) {
        return new MemberErrorBinding((LinearLayout) view);
    }

    @Override
    public final View getRootView() {
        return root;
    }
}
