// Stand-in for appcompat CascadingMenuPopup.CascadingMenuInfo (package-private): one shown menu.
package menu;

import androidx.appcompat.view.menu.MenuBuilder;

public final class CascadedMenu {
    public final MenuBuilder menu;

    public CascadedMenu(MenuBuilder menu) {
        this.menu = menu;
    }
}
