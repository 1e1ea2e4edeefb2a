package ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import bindingbase.BaseBinding;

/**
 * Holds the views of the post edit layout. Each field is assigned once in the constructor and
 * never changes. There is only one layout, so there is no variant field.
 */
public final class PostEditBinding implements BaseBinding {
    public final RelativeLayout root;
    public final ImageButton imageButton;
    public final EditText firstEditText;
    public final EditText secondEditText;
    public final ExtendedFloatingActionButton floatingActionButton;
    public final ImageView firstImageView;
    public final ImageView secondImageView;
    public final ImageView thirdImageView;
    public final LinearLayout linearLayout;
    public final NumberProgressBar progressBar;
    public final RelativeLayout firstRelativeLayout;
    public final RelativeLayout secondRelativeLayout;
    public final RelativeLayout thirdRelativeLayout;
    public final ScrollView scrollView;
    public final TextView firstTextView;
    public final Toolbar toolbar;
    public final TextView secondTextView;
    public final TextView thirdTextView;
    public final TextView fourthTextView;

    /**
     * Stores each argument as given, with no null check. Two EditTexts and several ImageViews,
     * RelativeLayouts and TextViews share a type, so swapping two of them still compiles but binds
     * the wrong view.
     */
    public PostEditBinding(RelativeLayout root, ImageButton imageButton, EditText firstEditText, EditText secondEditText, ExtendedFloatingActionButton floatingActionButton, ImageView firstImageView, ImageView secondImageView, ImageView thirdImageView, LinearLayout linearLayout, NumberProgressBar progressBar, RelativeLayout firstRelativeLayout, RelativeLayout secondRelativeLayout, RelativeLayout thirdRelativeLayout, ScrollView scrollView, TextView firstTextView, Toolbar toolbar, TextView secondTextView, TextView thirdTextView, TextView fourthTextView) {
        this.root = root;
        this.imageButton = imageButton;
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
        this.floatingActionButton = floatingActionButton;
        this.firstImageView = firstImageView;
        this.secondImageView = secondImageView;
        this.thirdImageView = thirdImageView;
        this.linearLayout = linearLayout;
        this.progressBar = progressBar;
        this.firstRelativeLayout = firstRelativeLayout;
        this.secondRelativeLayout = secondRelativeLayout;
        this.thirdRelativeLayout = thirdRelativeLayout;
        this.scrollView = scrollView;
        this.firstTextView = firstTextView;
        this.toolbar = toolbar;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
    }

    /**
     * Always returns the root passed to the constructor.
     */
    @Override
    public final View getRootView() {
        return this.root;
    }
}
