package androidx.viewpager2.adapter;

/**
 * Stands for viewpager2's FragmentStateAdapter.FragmentMaxLifecycleEnforcer, which the library
 * keeps package-private (no served artifact exposes it): the pager's page-change callback c_2 kind 0
 * asks it to update the fragments' max lifecycle. The app never builds that kind; only the member
 * c_2 calls is declared.
 */
public interface d_2 {

    /** Updates the shown fragments' max lifecycle; {@code force} updates even when the page did not change. */
    void b(boolean force);
}
