/*
 * Inflates the article list's loading footer row and wraps its root RelativeLayout, refusing to
 * build a binding when the footer's text view is missing from the inflated layout.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import tw.com.ixritix.forum.R;

import bindingbase.BaseBinding;
import util.ViewFinder;

public final class ArticleFooterBinding implements BaseBinding {

    public final RelativeLayout root;

    public ArticleFooterBinding(RelativeLayout root) {
        this.root = root;
    }

    public static ArticleFooterBinding inflate(LayoutInflater layoutInflater, RecyclerView recyclerView) {
        // Passing the RecyclerView with attachToRoot false gives the row layout params from the
        // list without adding it.
        View inflate = layoutInflater.inflate(R.layout.article_list_footer_loading, recyclerView, false);
        // The text view is only checked for, not stored; when it is absent, the name of its ID
        // goes into the exception.
        if (((TextView) ViewFinder.findChildViewById(inflate, R.id.textview_footer_loading_article_list)) != null) {
            return new ArticleFooterBinding((RelativeLayout) inflate);
        }
        String resourceName = inflate.getResources().getResourceName(R.id.textview_footer_loading_article_list);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRootView() {
        return this.root;
    }
}
