/*
 * Inflates the message box screen and keeps its back and all-read buttons, its tab bar and its
 * pager, all found by id in the private constructor. The pager is the androidx ViewPager rather
 * than the ViewPager2 used by the member pages, so its adapter and tab linking follow that older
 * class's API.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import tw.com.ixritix.forum.R;

import bindingbase.BaseBinding;

/** The message box (activity_notification): back, "all read", the tracing/reply tabs and their pages. */
public final class NotificationActivityBinding implements BaseBinding {

    public final View root;

    public final TextView backButton;

    public final TextView allReadButton;

    public final TabLayout tabLayout;

    public final ViewPager viewPager;

    private NotificationActivityBinding(View root) {
        this.root = root;
        backButton = root.findViewById(R.id.textview_back_notification);
        allReadButton = root.findViewById(R.id.textview_all_read_notification);
        tabLayout = root.findViewById(R.id.tablayout_notification);
        viewPager = root.findViewById(R.id.viewpager_notification);
    }

    public static NotificationActivityBinding inflate(LayoutInflater inflater) {
        // The root is inflated without a parent and stays unattached until the caller sets it as
        // content.
        return new NotificationActivityBinding(inflater.inflate(R.layout.activity_notification, null, false));
    }

    @Override
    public View getRootView() {
        return root;
    }
}
