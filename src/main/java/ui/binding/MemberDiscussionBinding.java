package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import tw.com.ixritix.forum.R;

import bindingbase.BaseBinding;

/**
 * A member page's tab bar over its pager: the discussion host (fragment_member_discussion, from
 * inflate) and the records host (fragment_member_records, built by MemberRecordsFragment3 with
 * variant 1).
 */
public final class MemberDiscussionBinding implements BaseBinding {

    public final LinearLayout root;

    public final TabLayout tabLayout;

    public final ViewPager2 viewPager;

    /** Which layout this binds: 0 the discussion host, 1 the records host. */
    public final int variant;

    public MemberDiscussionBinding(LinearLayout root, TabLayout tabLayout, ViewPager2 viewPager, int variant) {
        this.root = root;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.variant = variant;
    }

    public static MemberDiscussionBinding inflate(LayoutInflater inflater) {
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.fragment_member_discussion, null, false);
        return new MemberDiscussionBinding(root, root.findViewById(R.id.tabs_member_discussion), root.findViewById(R.id.viewpager), 0);
    }

    @Override
    public final View getRootView() {
        return root;
    }
}
