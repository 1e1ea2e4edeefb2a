// Stand-in for appcompat CascadingMenuPopup's delayed hover action (kind 2): when the pointer rests
// on an item, the submenu cascaded after the hovered menu closes, and an enabled item with a submenu
// opens it, keeping the parent open.
package androidx.media;

import android.view.MenuItem;
import androidx.appcompat.view.menu.MenuBuilder;
import menu.CascadedMenu;

public final class g_2 implements Runnable {
    private static final int FLAG_KEEP_OPEN_ON_SUBMENU_OPENED = 4;

    private final int kind;
    private final Object owner;
    private final CascadedMenu nextMenu;
    private final MenuItem item;
    private final MenuBuilder menu;

    public g_2(int kind, Object owner, CascadedMenu nextMenu, MenuItem item, MenuBuilder menu) {
        this.kind = kind;
        this.owner = owner;
        this.nextMenu = nextMenu;
        this.item = item;
        this.menu = menu;
    }

    @Override
    public void run() {
        if (nextMenu != null) {
            nextMenu.menu.close(false);
        }
        if (item.isEnabled() && item.hasSubMenu()) {
            menu.performItemAction(item, FLAG_KEEP_OPEN_ON_SUBMENU_OPENED);
        }
    }
}
