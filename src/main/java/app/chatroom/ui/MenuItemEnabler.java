/*
 * Lifecycle observer that enables or disables one menu item according to each Boolean value it
 * receives.
 */
package app.chatroom.ui;

import android.view.MenuItem;

import androidx.lifecycle.Observer;

public final class MenuItemEnabler implements Observer<Object> {

    public final MenuItem menuItem;

    public final int mode;

    public MenuItemEnabler(final int mode, final MenuItem menuItem) {
        this.mode = mode;
        this.menuItem = menuItem;
    }

    @Override
    public void onChanged(final Object o) {
        // A non-Boolean value makes this cast throw ClassCastException. A null Boolean is mapped
        // to false before unboxing, so the item is disabled rather than crashing.
        final Boolean result = (Boolean) o;
        final boolean value;
        switch (mode) {
            case 0 -> {
                value = result == null ? false : result;
                menuItem.setEnabled(value);
            }
            default -> {
                value = result == null ? false : result;
                menuItem.setEnabled(value);
            }
        }
    }
}
