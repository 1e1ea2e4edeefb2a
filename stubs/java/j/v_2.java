// Stand-in for appcompat's MenuPresenter.Callback (l = onOpenSubMenu, d = onCloseMenu): only the members the dispatchers call.
package j;

public interface v_2 {
    boolean l(l_2 menu);

    void d(l_2 menu, boolean allMenusAreClosing);
}
