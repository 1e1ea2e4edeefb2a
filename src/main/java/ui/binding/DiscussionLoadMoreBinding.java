/*
 * Wraps an already inflated load-more row. bind casts the view to RelativeLayout, and the
 * constructor finds the button by ID without a null check, so a layout lacking it leaves
 * btnLoadmore null.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import tw.com.ixritix.forum.R;

import bindingbase.BaseBinding;

/** The "load more" row of a member's discussion list (discussion_post_loadmore). */
public final class DiscussionLoadMoreBinding implements BaseBinding {

    public final RelativeLayout root;
    public final Button btnLoadmore;

    private DiscussionLoadMoreBinding(RelativeLayout root) {
        this.root = root;
        btnLoadmore = root.findViewById(R.id.btn_loadmore);
    }

    public static DiscussionLoadMoreBinding bind(View view) {
        return new DiscussionLoadMoreBinding((RelativeLayout) view);
    }

    @Override
    public final View getRootView() {
        return root;
    }
}
