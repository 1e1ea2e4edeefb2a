/*
 * Binds one of two screens that share a field set. Variant 0 is built around a PhotoView, a
 * progress bar and several text views under a RelativeLayout root. Variant 1 is built around two
 * FrameLayout containers, two PredictionsTableHeaderBinding items and a RecyclerView. getRootView
 * uses the variant to pick which field holds the root.
 */
package ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;

import bindingbase.BaseBinding;

public final class GalleryPageBinding implements BaseBinding {

    // Tells which of the two layouts this binding was built for.
    public final int variant;

    public final ViewGroup firstContainer;

    public final ViewGroup secondContainer;

    /**
     * Object because variant 1 stores a PredictionsTableHeaderBinding here and variant 0 a
     * PhotoView; secondItem likewise holds a binding or a TextView, so callers cast by variant.
     */
    public final Object firstItem;

    public final Object secondItem;

    public final ProgressBar progressBar;

    public final RelativeLayout firstRelativeLayout;

    public final RelativeLayout secondRelativeLayout;

    /**
     * A RecyclerView in variant 1, a TextView in variant 0.
     */
    public final View otherView;

    public final TextView firstTextView;

    public final TextView secondTextView;

    public GalleryPageBinding(FrameLayout firstContainer, FrameLayout secondContainer, PredictionsTableHeaderBinding firstItem, PredictionsTableHeaderBinding secondItem, ProgressBar progressBar, RelativeLayout firstRelativeLayout, RelativeLayout secondRelativeLayout, RecyclerView otherView, TextView firstTextView, TextView secondTextView) {
        this.variant = 1;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
        this.progressBar = progressBar;
        this.firstRelativeLayout = firstRelativeLayout;
        this.secondRelativeLayout = secondRelativeLayout;
        this.otherView = otherView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

    /**
     * The parameter order differs from the field order and from the other constructor: the first
     * argument is the root, and firstContainer receives a RelativeLayout rather than a
     * FrameLayout.
     */
    public GalleryPageBinding(RelativeLayout firstRelativeLayout, LinearLayout secondContainer, RelativeLayout secondRelativeLayout, RelativeLayout firstContainer, PhotoView firstItem, ProgressBar progressBar, TextView firstTextView, TextView secondTextView, TextView secondItem, TextView otherView) {
        this.variant = 0;
        this.firstRelativeLayout = firstRelativeLayout;
        this.secondContainer = secondContainer;
        this.secondRelativeLayout = secondRelativeLayout;
        this.firstContainer = firstContainer;
        this.firstItem = firstItem;
        this.progressBar = progressBar;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.secondItem = secondItem;
        this.otherView = otherView;
    }

    @Override
    public final View getRootView() {
        switch (this.variant) {
            case 0:
                return this.firstRelativeLayout;
            default:
                // Reached only by variant 1, whose constructor typed firstContainer as a
                // FrameLayout, so the cast holds.
                return (FrameLayout) this.firstContainer;
        }
    }
}
