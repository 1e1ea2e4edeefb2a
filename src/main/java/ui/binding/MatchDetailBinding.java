package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bindingbase.BaseBinding;

/**
 * Holds the views of the match detail layout in public fields, each set once in the constructor.
 * There is only one layout, so there is no variant field.
 */
public final class MatchDetailBinding implements BaseBinding {
    public final RelativeLayout root;
    public final FrameLayout frameLayout;
    public final ImageView firstImageView;
    public final ImageView secondImageView;
    public final ImageView thirdImageView;
    public final ImageView fourthImageView;
    public final LinearLayout firstLinearLayout;
    public final LinearLayout secondLinearLayout;
    public final LinearLayout thirdLinearLayout;
    public final LinearLayout fourthLinearLayout;
    public final ProgressBar firstProgressBar;
    public final ProgressBar secondProgressBar;
    public final RelativeLayout firstRelativeLayout;
    public final RelativeLayout secondRelativeLayout;
    public final RelativeLayout thirdRelativeLayout;
    public final TextView firstTextView;
    public final TextView secondTextView;
    public final TextView thirdTextView;
    public final TextView fourthTextView;
    public final TextView fifthTextView;
    public final TextView sixthTextView;
    public final TextView seventhTextView;
    public final TextView eighthTextView;
    public final TextView ninthTextView;
    public final TextView tenthTextView;
    public final TextView eleventhTextView;
    public final TextView twelfthTextView;
    public final TextView thirteenthTextView;
    public final TextView fourteenthTextView;
    public final TextView fifteenthTextView;

    /**
     * Takes thirty views in a fixed positional order. Many share a type: four ImageViews, four
     * LinearLayouts and fifteen TextViews. Swapping two of the same type compiles but binds the
     * wrong views. No argument is checked for null, so a missing view shows up only when its field
     * is used.
     */
    public MatchDetailBinding(RelativeLayout root, FrameLayout frameLayout, ImageView firstImageView, ImageView secondImageView, ImageView thirdImageView, ImageView fourthImageView, LinearLayout firstLinearLayout, LinearLayout secondLinearLayout, LinearLayout thirdLinearLayout, LinearLayout fourthLinearLayout, ProgressBar firstProgressBar, ProgressBar secondProgressBar, RelativeLayout firstRelativeLayout, RelativeLayout secondRelativeLayout, RelativeLayout thirdRelativeLayout, TextView firstTextView, TextView secondTextView, TextView thirdTextView, TextView fourthTextView, TextView fifthTextView, TextView sixthTextView, TextView seventhTextView, TextView eighthTextView, TextView ninthTextView, TextView tenthTextView, TextView eleventhTextView, TextView twelfthTextView, TextView thirteenthTextView, TextView fourteenthTextView, TextView fifteenthTextView) {
        this.root = root;
        this.frameLayout = frameLayout;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.thirdImageView = thirdImageView;
        this.fourthImageView = fourthImageView;
        this.firstLinearLayout = firstLinearLayout;
        this.secondLinearLayout = secondLinearLayout;
        this.thirdLinearLayout = thirdLinearLayout;
        this.fourthLinearLayout = fourthLinearLayout;
        this.firstProgressBar = firstProgressBar;
        this.secondProgressBar = secondProgressBar;
        this.firstRelativeLayout = firstRelativeLayout;
        this.secondRelativeLayout = secondRelativeLayout;
        this.thirdRelativeLayout = thirdRelativeLayout;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
        this.fifthTextView = fifthTextView;
        this.sixthTextView = sixthTextView;
        this.seventhTextView = seventhTextView;
        this.eighthTextView = eighthTextView;
        this.ninthTextView = ninthTextView;
        this.tenthTextView = tenthTextView;
        this.eleventhTextView = eleventhTextView;
        this.twelfthTextView = twelfthTextView;
        this.thirteenthTextView = thirteenthTextView;
        this.fourteenthTextView = fourteenthTextView;
        this.fifteenthTextView = fifteenthTextView;
    }

    /**
     * Always returns the root given to the constructor. frameLayout and the inner RelativeLayouts
     * are never returned here.
     */
    @Override
    public final View getRootView() {
        return this.root;
    }
}
