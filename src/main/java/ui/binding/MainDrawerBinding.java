/*
 * Inflates the main screen and binds its two included parts, the app bar content and the drawer
 * menu, by finding their roots inside the inflated drawer layout. Both nested bindings exist as
 * soon as inflate returns.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import tw.com.ixritix.forum.R;

import bindingbase.BaseBinding;

/** The main screen's root (activity_main): the drawer layout around the content and the drawer. */
public final class MainDrawerBinding implements BaseBinding {

    public final DrawerLayout drawerLayout;

    public final ActivityMainBinding appBarMain;

    public final NavMainBinding navMain;

    private MainDrawerBinding(DrawerLayout drawerLayout) {
        this.drawerLayout = drawerLayout;
        appBarMain = ActivityMainBinding.bind(drawerLayout.findViewById(R.id.app_bar_main));
        navMain = NavMainBinding.bind(drawerLayout.findViewById(R.id.nav_main));
    }

    public static MainDrawerBinding inflate(LayoutInflater layoutInflater) {
        // The layout is inflated with no parent and not attached, so the tree appears only once
        // the caller attaches getRootView().
        return new MainDrawerBinding((DrawerLayout) layoutInflater.inflate(R.layout.activity_main, null, false));
    }

    @Override
    public final View getRootView() {
        return drawerLayout;
    }
}
