/*
 * Wraps an existing drawer view and caches its header and menu children, each found by id. Nothing
 * is inflated here: bind takes a view already in a tree, such as the nav_main include that
 * MainDrawerBinding passes in. The constructor performs every lookup once, so later code reads
 * fields instead of searching. The not-login and has-login header layouts are held side by side as
 * separate fields, and this class never changes their visibility.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tw.com.ixritix.forum.R;

import bindingbase.BaseBinding;

/** The main screen's drawer (nav_main): the login header and the menu items. */
public final class NavMainBinding implements BaseBinding {

    /**
     * The root is typed as a plain View, so bind accepts the include root without a cast.
     */
    public final View root;

    public final RelativeLayout navItemLayout;

    public final RelativeLayout rlNotLoginNav;

    public final RelativeLayout rlHasLoginNav;

    public final TextView nicknameText;

    public final ImageView avatarNav;

    public final RelativeLayout rlMemberNav;

    public final TextView drawerButton;

    public final TextView homeItem;

    public final TextView forumItem;

    public final TextView memberItem;

    public final TextView settingsItem;

    public final TextView logoutItem;

    public final TextView aboutItem;

    public final TextView closeButton;

    public final TextView searchItem;

    public final TextView versionText;

    /**
     * An id missing from the given view leaves that field null with no error, because findViewById
     * returns null when nothing matches.
     */
    private NavMainBinding(View root) {
        this.root = root;
        navItemLayout = root.findViewById(R.id.nav_item_layout);
        rlNotLoginNav = root.findViewById(R.id.rl_not_login_nav);
        rlHasLoginNav = root.findViewById(R.id.rl_has_login_nav);
        nicknameText = root.findViewById(R.id.nickname_text);
        avatarNav = root.findViewById(R.id.avatar_nav);
        rlMemberNav = root.findViewById(R.id.rl_member_nav);
        drawerButton = root.findViewById(R.id.drawer_button);
        homeItem = root.findViewById(R.id.home_item);
        forumItem = root.findViewById(R.id.forum_item);
        memberItem = root.findViewById(R.id.member_item);
        settingsItem = root.findViewById(R.id.settings_item);
        logoutItem = root.findViewById(R.id.logout_item);
        aboutItem = root.findViewById(R.id.about_item);
        closeButton = root.findViewById(R.id.close_button);
        searchItem = root.findViewById(R.id.search_item);
        versionText = root.findViewById(R.id.version_text);
    }

    public static NavMainBinding bind(View view) {
        return new NavMainBinding(view);
    }

    @Override
    public final View getRootView() {
        return root;
    }
}
