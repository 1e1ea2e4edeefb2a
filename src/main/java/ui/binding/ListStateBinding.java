package ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import tw.com.ixritix.forum.other.MySwipeRefreshLayout;

import bindingbase.BaseBinding;

/**
 * One type covers three layouts. Variant records which constructor ran, and each Object or View
 * field holds a different widget type in each variant.
 */
public final class ListStateBinding implements BaseBinding {

    // Tells which of the three layouts this binding was built for.
    public final int variant;

    public final ViewGroup container;

    public final Object firstItem;

    public final Object secondItem;

    public final Object thirdItem;

    public final Object fourthItem;

    public final View firstView;

    public final View secondView;

    public final TextView textView;

    /**
     * Variant 1: every item and view is a RelativeLayout or a TextView.
     */
    public ListStateBinding(RelativeLayout container, RelativeLayout firstItem, RelativeLayout secondItem, TextView textView, TextView secondView, TextView thirdItem, TextView fourthItem, TextView firstView) {
        this.variant = 1;
        this.container = container;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.textView = textView;
        this.secondView = secondView;
        this.thirdItem = thirdItem;
        this.fourthItem = fourthItem;
        this.firstView = firstView;
    }

    /**
     * Variant 2: the four items are IncludedLayoutBinding objects rather than views.
     */
    public ListStateBinding(FrameLayout container, IncludedLayoutBinding firstItem, IncludedLayoutBinding secondItem, IncludedLayoutBinding thirdItem, IncludedLayoutBinding fourthItem, RecyclerView firstView, MySwipeRefreshLayout secondView, TextView textView) {
        this.variant = 2;
        this.container = container;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.fourthItem = fourthItem;
        this.firstView = firstView;
        this.secondView = secondView;
        this.textView = textView;
    }

    /**
     * Variant 0: the arguments arrive in a different order from the fields. secondItem is a
     * Button, thirdItem a CheckBox and fourthItem an EditText.
     */
    public ListStateBinding(RelativeLayout container, Button secondItem, CheckBox thirdItem, EditText fourthItem, ImageView firstView, RelativeLayout firstItem, TextView textView, TextView secondView) {
        this.variant = 0;
        this.container = container;
        this.secondItem = secondItem;
        this.thirdItem = thirdItem;
        this.fourthItem = fourthItem;
        this.firstView = firstView;
        this.firstItem = firstItem;
        this.textView = textView;
        this.secondView = secondView;
    }

    @Override
    public final View getRootView() {
        // Every branch returns container. The casts restate what each constructor stored, and
        // variant 2 is the FrameLayout case.
        switch (this.variant) {
            case 0:
                return (RelativeLayout) this.container;
            case 1:
                return (RelativeLayout) this.container;
            default:
                return (FrameLayout) this.container;
        }
    }
}
