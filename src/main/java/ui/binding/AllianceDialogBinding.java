/*
 * Bundles the alliance picker's views, which the public constructor receives ready-made instead of
 * finding them. Whoever inflates the layout must pass each view in its matching slot. The three
 * RecyclerView fields keep the board groups apart, and getRootView returns the outer
 * RelativeLayout to BaseBinding users.
 */
package ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import bindingbase.BaseBinding;

/**
 * The member page's alliance picker (dialog_fragment_member_page_alliance): the three board grids
 * (baseball, basketball, other) in their scroll view; a tap on the backdrop closes it.
 */
public final class AllianceDialogBinding implements BaseBinding {

    public final RelativeLayout root;
    public final RelativeLayout clickableLayout;
    public final RecyclerView rvAllianceListBaseball;
    public final RecyclerView rvAllianceListBasketball;
    public final RecyclerView rvAllianceListOther;
    public final ScrollView scrollView;

    /**
     * Arguments are stored as given, with no null or type checks, so a swapped pair of lists would
     * only show up as wrong content on screen.
     */
    public AllianceDialogBinding(RelativeLayout root, RelativeLayout clickableLayout, RecyclerView rvAllianceListBaseball,
            RecyclerView rvAllianceListBasketball, RecyclerView rvAllianceListOther, ScrollView scrollView) {
        this.root = root;
        this.clickableLayout = clickableLayout;
        this.rvAllianceListBaseball = rvAllianceListBaseball;
        this.rvAllianceListBasketball = rvAllianceListBasketball;
        this.rvAllianceListOther = rvAllianceListOther;
        this.scrollView = scrollView;
    }

    @Override
    public final View getRootView() {
        return root;
    }
}
