/*
 * Holds the views of one records page, already found by the caller: four floating header copies,
 * the records list, its refresh layout and the notice text. getRootView returns the FrameLayout
 * root. Nothing is looked up here, so the fields hold exactly what the constructor was given.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import tw.com.ixritix.forum.other.MySwipeRefreshLayout;

import bindingbase.BaseBinding;

/**
 * One period or volume page of a member's records (fragment_member_records_one_perioddate): the
 * floating header copies (killer international/official, win-rate international/official), the
 * records list, its swipe refresh and the "not allowed" notice.
 */
public final class RecordsPageBinding implements BaseBinding {

    public final FrameLayout root;
    /**
     * All four header copies share one type and are told apart only by the field that holds them.
     * The constructor's argument order therefore decides which floating copy optionOne to
     * optionFour refer to.
     */
    public final RecordsHeaderBinding optionOne;
    public final RecordsHeaderBinding optionTwo;
    public final RecordsHeaderBinding optionThree;
    public final RecordsHeaderBinding optionFour;
    public final RecyclerView listView;
    public final MySwipeRefreshLayout refreshLayout;
    public final TextView tvKillerNotAllowShow;

    public RecordsPageBinding(FrameLayout root, RecordsHeaderBinding optionOne, RecordsHeaderBinding optionTwo,
            RecordsHeaderBinding optionThree, RecordsHeaderBinding optionFour, RecyclerView listView,
            MySwipeRefreshLayout refreshLayout, TextView tvKillerNotAllowShow) {
        this.root = root;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.optionThree = optionThree;
        this.optionFour = optionFour;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.tvKillerNotAllowShow = tvKillerNotAllowShow;
    }

    @Override
    public final View getRootView() {
        return root;
    }
}
