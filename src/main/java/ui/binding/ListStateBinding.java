package ui.binding;

import android.view.LayoutInflater;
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
import tw.com.ixritix.forum.R;
import util.ViewFinder;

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
     * The article list row's excerpt line (variant 1 only; null in the other variants).
     */
    public TextView excerptView;

    /**
     * Variant 1: every item and view is a RelativeLayout or a TextView. This is the article list
     * row (article_list_item): firstItem the row background, secondItem the board short-name
     * column, textView the short name, secondView the title, thirdItem the author, fourthItem the
     * time, firstView the reply count.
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
     * Variant 2: the four items are view bindings (the records header bindings) rather than views.
     */
    public ListStateBinding(FrameLayout container, BaseBinding firstItem, BaseBinding secondItem, BaseBinding thirdItem, BaseBinding fourthItem, RecyclerView firstView, MySwipeRefreshLayout secondView, TextView textView) {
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

    /** Inflates the article list row (variant 1). */
    public static ListStateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.article_list_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Binds an article list row (variant 1). */
    public static ListStateBinding bind(View view) {
        int[] ids = {R.id.rl_background_article_list, R.id.rl_alliance_article_list, R.id.tv_alliance_article_list,
                R.id.tv_title_article_list, R.id.tv_author_article_list, R.id.tv_time_article_list,
                R.id.tv_reply_count_article_list, R.id.tv_excerpt_article_list};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewFinder.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        ListStateBinding binding = new ListStateBinding((RelativeLayout) view, (RelativeLayout) views[0], (RelativeLayout) views[1],
                (TextView) views[2], (TextView) views[3], (TextView) views[4], (TextView) views[5], (TextView) views[6]);
        binding.excerptView = (TextView) views[7];
        return binding;
    }

    /** Inflates the third-party registration form (variant 0, activity_third_party_register). */
    public static ListStateBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.activity_third_party_register, null, false);
        int[] ids = {R.id.button_confirm_tp_register, R.id.checkbox_utos_tp_register, R.id.edittext_nickname_tp_register,
                R.id.imageview_close_tp_register, R.id.rl_utos_tp_register, R.id.textview_nickname_hint_tp_register,
                R.id.textview_utos_tp_register};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewFinder.findChildViewById(view, ids[i]);
            if (views[i] == null) {
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        return new ListStateBinding((RelativeLayout) view, (Button) views[0], (CheckBox) views[1], (EditText) views[2],
                (ImageView) views[3], (RelativeLayout) views[4], (TextView) views[5], (TextView) views[6]);
    }

    /** Third-party registration: the screen's root. */
    public View getRoot() {
        return container;
    }

    /** Third-party registration: the terms row (a tap toggles the box). */
    public RelativeLayout getOptionOne() {
        return (RelativeLayout) firstItem;
    }

    /** Third-party registration: the submit button. */
    public Button getOptionTwo() {
        return (Button) secondItem;
    }

    /** Third-party registration: the terms box. */
    public CheckBox getOptionThree() {
        return (CheckBox) thirdItem;
    }

    /** Third-party registration: the nickname field. */
    public EditText getOptionFour() {
        return (EditText) fourthItem;
    }

    /** Third-party registration: the close button. */
    public ImageView getListView() {
        return (ImageView) firstView;
    }

    /** Third-party registration: the nickname's message line. */
    public TextView getEmptyText() {
        return textView;
    }

    /** Third-party registration: the terms link. */
    public TextView getRefreshLayout() {
        return (TextView) secondView;
    }

    /** Article row: the background that shows the top-article and clicked colours. */
    public RelativeLayout getBackground() {
        return (RelativeLayout) firstItem;
    }

    /** Article row: the board short-name column, 72dp wide on the all-boards list and 16dp otherwise. */
    public RelativeLayout getAllianceContainer() {
        return (RelativeLayout) secondItem;
    }

    /** Article row: the board short name. */
    public TextView getAllianceText() {
        return textView;
    }

    /** Article row: the title. */
    public TextView getTitleText() {
        return (TextView) secondView;
    }

    /** Article row: the author's nickname. */
    public TextView getAuthorText() {
        return (TextView) thirdItem;
    }

    /** Article row: the post time. */
    public TextView getTimeText() {
        return (TextView) fourthItem;
    }

    /** Article row: the reply count. */
    public TextView getReplyCountView() {
        return (TextView) firstView;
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
