/*
 * Holds the member screen's views, looked up once from a LinearLayout root: a toolbar with back
 * and avatar images and a title, a ViewPager2 and a bottom TabLayout. inflate builds
 * activity_member without a parent and leaves it unattached, so the caller still has to set
 * getRoot as its content. bind wraps a view that was already inflated.
 */
package tw.com.ixritix.forum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import tw.com.ixritix.forum.R;

/** MemberActivity's screen (activity_member): the toolbar with back, avatar and nickname, the page pager and the bottom tabs. */
public final class ActivityMemberBinding {

    public final LinearLayout root;

    public final Toolbar toolbarMemberActivity;

    public final ImageView imageGobackMemberActivity;

    public final ImageView imageAvatarMemberActivity;

    public final TextView tvTitleMemberActivity;

    public final ViewPager2 viewpagerMemberActivity;

    public final TabLayout tabsBottomMemberActivity;

    /**
     * Each findViewById searches only the root's subtree and yields null for an id the layout
     * lacks.
     */
    private ActivityMemberBinding(LinearLayout root) {
        this.root = root;
        toolbarMemberActivity = root.findViewById(R.id.toolbar_member_activity);
        imageGobackMemberActivity = root.findViewById(R.id.image_goback_member_activity);
        imageAvatarMemberActivity = root.findViewById(R.id.image_avatar_member_activity);
        tvTitleMemberActivity = root.findViewById(R.id.tv_title_member_activity);
        viewpagerMemberActivity = root.findViewById(R.id.viewpager_member_activity);
        tabsBottomMemberActivity = root.findViewById(R.id.tabs_bottom_member_activity);
    }

    public static ActivityMemberBinding inflate(LayoutInflater inflater) {
        return new ActivityMemberBinding((LinearLayout) inflater.inflate(R.layout.activity_member, null, false));
    }

    /**
     * The cast throws ClassCastException unless the given view is a LinearLayout, such as the root
     * of activity_member.
     */
    public static ActivityMemberBinding bind(View view) {
        return new ActivityMemberBinding((LinearLayout) view);
    }

    public LinearLayout getRoot() {
        return root;
    }
}
