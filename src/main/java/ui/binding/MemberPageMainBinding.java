package ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import bindingbase.BaseBinding;

/**
 * The content of a member's predictions page (include_fragment_member_prediction_main, tabs by game
 * date) or records page (include_fragment_member_records_main, tabs by period or volume): the quick
 * alliance row with the button that opens the alliance picker, the tabs and their pager. Built by
 * the page fragment from the views it finds.
 */
public final class MemberPageMainBinding implements BaseBinding {

    public final RelativeLayout root;
    public final RelativeLayout rlOpenAllianceDialog;
    public final RecyclerView rvQuickAlliance;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public MemberPageMainBinding(RelativeLayout root, RelativeLayout rlOpenAllianceDialog, RecyclerView rvQuickAlliance,
            TabLayout tabLayout, ViewPager2 viewPager) {
        this.root = root;
        this.rlOpenAllianceDialog = rlOpenAllianceDialog;
        this.rvQuickAlliance = rvQuickAlliance;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public final View getRootView() {
        return root;
    }
}
