/*
 * Binds the board chooser's views from an already inflated layout. bind looks up six IDs in order,
 * throws on the first one missing, casts each view to its field's type and passes them with the
 * root to the constructor. The four RecyclerView fields keep the board groups separate, and
 * getRootView gives the RelativeLayout root.
 */
package ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import bindingbase.BaseBinding;
import tw.com.ixritix.forum.R;
import util.ViewFinder;

/**
 * The board chooser (dialog_fragment_board_choose): the four board grids (baseball, basketball, other,
 * ungrouped) in their scroll view over a backdrop that closes the dialog when tapped.
 */
public final class BoardChooseBinding implements BaseBinding {

    public final RelativeLayout root;
    public final RelativeLayout dismissLayout;
    public final ScrollView scrollView;
    public final RecyclerView baseballList;
    public final RecyclerView basketballList;
    public final RecyclerView otherBallList;
    public final RecyclerView unGroupList;

    public BoardChooseBinding(RelativeLayout root, RelativeLayout dismissLayout, ScrollView scrollView, RecyclerView baseballList,
            RecyclerView basketballList, RecyclerView otherBallList, RecyclerView unGroupList) {
        this.root = root;
        this.dismissLayout = dismissLayout;
        this.scrollView = scrollView;
        this.baseballList = baseballList;
        this.basketballList = basketballList;
        this.otherBallList = otherBallList;
        this.unGroupList = unGroupList;
    }

    public static BoardChooseBinding bind(View view) {
        int[] ids = {R.id.rl_dismiss_board_choose, R.id.scrollview_board_choose, R.id.rv_board_choose_baseball,
                R.id.rv_board_choose_basketball, R.id.rv_board_choose_other, R.id.rv_board_choose_ungroup};
        // The array's order fixes the casts below: views[0] is the dismiss backdrop and views[1]
        // the scroll view. views[2] to views[5] are the baseball, basketball, other and ungrouped
        // lists, so reordering ids means reordering the casts too.
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewFinder.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                // Failing here names the missing resource, instead of leaving a null field that
                // would crash later when a list gets its adapter.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        return new BoardChooseBinding((RelativeLayout) view, (RelativeLayout) views[0], (ScrollView) views[1],
                (RecyclerView) views[2], (RecyclerView) views[3], (RecyclerView) views[4], (RecyclerView) views[5]);
    }

    @Override
    public final View getRootView() {
        return root;
    }
}
