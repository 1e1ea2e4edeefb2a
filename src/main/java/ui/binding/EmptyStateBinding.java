/*
 * Inflates one of four empty-state layouts (an empty post list, an empty records row, an empty
 * predictions row and an empty player search) and binds its LinearLayout root and message
 * TextView. Each factory looks up the required views and, on success, returns a binding tagged
 * with its variant number. Otherwise it throws a NullPointerException naming the first missing ID.
 * In this class the variant is read only by getRootView, which returns the same root either way.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import tw.com.ixritix.forum.R;

import bindingbase.BaseBinding;
import util.ViewFinder;

public final class EmptyStateBinding implements BaseBinding {

    // Tells which layout this binding was built for.
    public final int variant;

    public final LinearLayout root;

    public final TextView textView;

    /** The root under the name the predictions table adapter uses. */
    public final LinearLayout rootLayout;

    /**
     * The variant is taken as given; the factories pass 1 to 4, and nothing here checks the range.
     */
    public EmptyStateBinding(LinearLayout root, TextView textView, int variant) {
        this.variant = variant;
        this.root = root;
        this.textView = textView;
        this.rootLayout = root;
    }

    public static EmptyStateBinding inflatePostEmpty(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.discussion_post_empty, viewGroup, false);
        // missingId starts at the first ID checked and is moved forward before the later lookup,
        // so on failure it names the view not found. For example, with bottom_line present and
        // tv_no_post absent, it ends as tv_no_post.
        int missingId = R.id.bottom_line;
        // bottom_line has to exist, but it is not kept in the binding.
        if (ViewFinder.findChildViewById(inflate, R.id.bottom_line) != null) {
            LinearLayout linearLayout = (LinearLayout) inflate;
            TextView textView = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_no_post);
            if (textView != null) {
                return new EmptyStateBinding(linearLayout, textView, 1);
            }
            missingId = R.id.tv_no_post;
        }
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /** Variant 2: the empty row of a member's records table (records_empty_row). */
    public static EmptyStateBinding inflateEmptyRow(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.records_empty_row, viewGroup, false);
        // The cast comes before the lookup, so a root that is not a LinearLayout fails with
        // ClassCastException before any missing view is reported.
        LinearLayout linearLayout = (LinearLayout) inflate;
        TextView textView = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_empty_row);
        if (textView != null) {
            return new EmptyStateBinding(linearLayout, textView, 2);
        }
        String resourceName = inflate.getResources().getResourceName(R.id.tv_empty_row);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /** Variant 4: the player search's "no data" / "nothing found" row (playersearch_empty). */
    public static EmptyStateBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.playersearch_empty, viewGroup, false);
        TextView textView = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_empty_playersearch);
        if (textView != null) {
            // Here the root is cast only after the text view is found, unlike the records and
            // predictions factories.
            return new EmptyStateBinding((LinearLayout) inflate, textView, 4);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.tv_empty_playersearch)));
    }

    public static EmptyStateBinding inflatePredictionEmpty(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.predictions_table_empty_row, viewGroup, false);
        LinearLayout linearLayout = (LinearLayout) inflate;
        TextView textView = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_no_prediction);
        if (textView != null) {
            return new EmptyStateBinding(linearLayout, textView, 3);
        }
        String resourceName = inflate.getResources().getResourceName(R.id.tv_no_prediction);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRootView() {
        // Variants 3 and 4 fall to the default branch; all branches return root.
        switch (this.variant) {
            case 0:
                return this.root;
            case 1:
                return this.root;
            case 2:
                return this.root;
            default:
                return this.root;
        }
    }
}
