/*
 * Inflates one member discussion list page and keeps its error view, pull-to-refresh wrapper,
 * content area and list. inflate creates the unattached tree, and the private constructor then
 * finds each child by id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import tw.com.ixritix.forum.R;

import bindingbase.BaseBinding;

/** One discussion list page of a member, posts, replies or thanks (fragment_member_discussion_list). */
public final class MemberBinding implements BaseBinding {

    public final FrameLayout root;

    public final MemberErrorBinding includeFragmentMemberError;

    public final SwipeRefreshLayout swipeRefresh;

    public final RelativeLayout rlContent;

    public final RecyclerView recyclerView;

    private MemberBinding(FrameLayout root) {
        this.root = root;
        // The included error layout gets its own binding, and its buttons are reached through
        // includeFragmentMemberError. MemberErrorBinding.bind casts the found view to
        // LinearLayout, so the include's root must be one.
        includeFragmentMemberError = MemberErrorBinding.bind(root.findViewById(R.id.include_fragment_member_error));
        swipeRefresh = root.findViewById(R.id.swipe_refresh);
        rlContent = root.findViewById(R.id.rl_content);
        recyclerView = root.findViewById(R.id.rv_member_discussion);
    }

    public static MemberBinding inflate(LayoutInflater inflater) {
        return new MemberBinding((FrameLayout) inflater.inflate(R.layout.fragment_member_discussion_list, null, false));
    }

    @Override
    public final View getRootView() {
        return root;
    }
}
