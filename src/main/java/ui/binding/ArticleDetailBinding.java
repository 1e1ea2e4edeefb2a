/*
 * Gathers the article detail screen's toolbar, pager and page-bar views into final fields. inflate
 * builds the layout without a parent and passes it to bind, which looks up nineteen IDs in a fixed
 * order and fails on the first missing one. The private constructor then unpacks the resulting
 * array by position, so the order of the ids array in bind and the indices in the constructor must
 * change together.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import tw.com.ixritix.forum.R;

import bindingbase.BaseBinding;
import util.ViewFinder;

/** The article detail screen (activity_article_detail): toolbar buttons, the floor pager, the page bar and its number strip. */
public final class ArticleDetailBinding implements BaseBinding {

    public final RelativeLayout rootLayout;
    public final Toolbar toolbar;
    public final View backButton;
    public final View shareButton;
    public final View menuButton;
    public final View replyButton;
    public final View favoriteButton;
    public final View moreButton;
    public final View actionButton;
    public final TextView messageText;
    public final TextView pageTitle;
    public final View retryButton;
    public final View rlPushNotificationSwitch;
    public final ViewPager viewPager;
    public final RecyclerView recyclerNumbers;
    public final View firstPage;
    public final View previousPage;
    public final View forwardPage;
    public final View lastPage;
    public final View latestReply;

    /**
     * v[0] is the root itself, and v[1] to v[19] follow the ids array in bind one slot later; for
     * example ids[0], the toolbar ID, lands in v[1]. Adding a view means inserting it at the same
     * position in both places.
     */
    private ArticleDetailBinding(View[] v) {
        rootLayout = (RelativeLayout) v[0];
        toolbar = (Toolbar) v[1];
        backButton = v[2];
        shareButton = v[3];
        menuButton = v[4];
        replyButton = v[5];
        favoriteButton = v[6];
        moreButton = v[7];
        actionButton = v[8];
        messageText = (TextView) v[9];
        pageTitle = (TextView) v[10];
        retryButton = v[11];
        rlPushNotificationSwitch = v[12];
        viewPager = (ViewPager) v[13];
        recyclerNumbers = (RecyclerView) v[14];
        firstPage = v[15];
        previousPage = v[16];
        forwardPage = v[17];
        lastPage = v[18];
        latestReply = v[19];
    }

    public static ArticleDetailBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToParent false returns the inflated layout's own top view, so
        // no parent layout params are applied here.
        return bind(inflater.inflate(R.layout.activity_article_detail, (ViewGroup) null, false));
    }

    public static ArticleDetailBinding bind(View view) {
        int[] ids = {R.id.toolbar_article_detail, R.id.imageview_back_article_detail, R.id.imageview_share_article_detail,
                R.id.imageview_menu_article_detail, R.id.imageview_reply_article_detail, R.id.imageview_favorite_article_detail,
                R.id.imageview_more_article_detail, R.id.button_refresh_article_detail_toolbar, R.id.textview_msg_toolbar_article_detail,
                R.id.textview_current_page, R.id.textview_retry_toolbar_article_detail, R.id.rl_push_notification_switch,
                R.id.viewpager_article_detail, R.id.recyclerview_page_numbers, R.id.imageview_first_page,
                R.id.imageview_previous_page, R.id.imageview_forward_page, R.id.imageview_last_page, R.id.button_bottom_latest_reply};
        // The array has one extra slot, so index 0 can hold the root and the loop writes each
        // found view at i + 1.
        View[] views = new View[ids.length + 1];
        views[0] = view;
        for (int i = 0; i < ids.length; i++) {
            views[i + 1] = ViewFinder.findChildViewById(view, ids[i]);
            if (views[i + 1] == null) {
                // The message carries the missing view's full resource name, so a layout that lost
                // a view fails at bind time instead of with a later NullPointerException on a
                // field.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        return new ArticleDetailBinding(views);
    }

    @Override
    public final View getRootView() {
        return rootLayout;
    }
}
