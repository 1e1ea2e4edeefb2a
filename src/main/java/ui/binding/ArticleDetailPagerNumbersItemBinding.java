/*
 * Wraps one entry of the page-number strip. inflate builds the row layout and optionally attaches
 * it to the parent. It then checks that the number TextView exists and returns a binding holding
 * the RelativeLayout root and that TextView, ready for an adapter to fill.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bindingbase.BaseBinding;
import tw.com.ixritix.forum.R;

/** The views of article_detail_pager_numbers_item: one page number of the page strip. */
public final class ArticleDetailPagerNumbersItemBinding implements BaseBinding {
    public final RelativeLayout root;
    public final TextView textviewPageNumberArticleDetail;

    public ArticleDetailPagerNumbersItemBinding(RelativeLayout root, TextView textviewPageNumberArticleDetail) {
        this.root = root;
        this.textviewPageNumberArticleDetail = textviewPageNumberArticleDetail;
    }

    public static ArticleDetailPagerNumbersItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and adding the view by hand afterwards keeps the parent's
        // layout params while leaving the choice to attach with the caller. A RecyclerView
        // attaches its rows itself, so an adapter must pass false.
        View view = inflater.inflate(R.layout.article_detail_pager_numbers_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        TextView number = view.findViewById(R.id.textview_page_number_article_detail);
        if (number == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + view.getResources().getResourceName(R.id.textview_page_number_article_detail));
        }
        return new ArticleDetailPagerNumbersItemBinding((RelativeLayout) view, number);
    }

    @Override
    public View getRootView() {
        return root;
    }
}
