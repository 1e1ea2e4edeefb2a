/*
 * Inflates the post-article screen and binds nineteen of its views as public final fields for the
 * screen's code. inflate builds the whole tree first, then looks up each child by ID and hands
 * them all to the constructor in one positional call. getRootView returns the RelativeLayout root.
 */
package ui.binding;

import android.view.LayoutInflater;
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
import tw.com.ixritix.forum.R;

public final class PostEditBinding implements BaseBinding {
    public final RelativeLayout root;
    public final ImageButton btnCancelReferencePostArticle;
    public final EditText editTitlePostArticle;
    public final EditText editContentPostArticle;
    public final ExtendedFloatingActionButton fabPostArticle;
    public final ImageView imageInsertImagePostArticle;
    public final ImageView imageKeyboardPostArticle;
    public final ImageView imageviewGobackPostArticleToolbar;
    /**
     * Bound to linearlayout_images_post_article, so the name and the ID differ; the same holds for
     * labelThree, which gets textview_title_post_article_toolbar.
     */
    public final LinearLayout formContainer;
    public final NumberProgressBar numberProgressBar;
    public final RelativeLayout relativelayoutPostArticleMain;
    public final RelativeLayout rlFooterPostArticle;
    public final RelativeLayout rlReferencePostArticle;
    public final ScrollView scrollView;
    public final TextView tvArticleBoardSelect;
    /**
     * The androidx Toolbar class, so the view under toolbar_post_article has to be of that class
     * for the cast in inflate to succeed.
     */
    public final Toolbar toolbar;
    public final TextView labelThree;
    public final TextView textviewPostArticleToolbar;
    public final TextView tvReferencePostArticle;

    /**
     * Arguments are stored as given, with no null checks, so any view inflate did not find is held
     * as null.
     */
    public PostEditBinding(RelativeLayout root, ImageButton btnCancelReferencePostArticle, EditText editTitlePostArticle, EditText editContentPostArticle, ExtendedFloatingActionButton fabPostArticle, ImageView imageInsertImagePostArticle, ImageView imageKeyboardPostArticle, ImageView imageviewGobackPostArticleToolbar, LinearLayout formContainer, NumberProgressBar numberProgressBar, RelativeLayout relativelayoutPostArticleMain, RelativeLayout rlFooterPostArticle, RelativeLayout rlReferencePostArticle, ScrollView scrollView, TextView tvArticleBoardSelect, Toolbar toolbar, TextView labelThree, TextView textviewPostArticleToolbar, TextView tvReferencePostArticle) {
        this.root = root;
        this.btnCancelReferencePostArticle = btnCancelReferencePostArticle;
        this.editTitlePostArticle = editTitlePostArticle;
        this.editContentPostArticle = editContentPostArticle;
        this.fabPostArticle = fabPostArticle;
        this.imageInsertImagePostArticle = imageInsertImagePostArticle;
        this.imageKeyboardPostArticle = imageKeyboardPostArticle;
        this.imageviewGobackPostArticleToolbar = imageviewGobackPostArticleToolbar;
        this.formContainer = formContainer;
        this.numberProgressBar = numberProgressBar;
        this.relativelayoutPostArticleMain = relativelayoutPostArticleMain;
        this.rlFooterPostArticle = rlFooterPostArticle;
        this.rlReferencePostArticle = rlReferencePostArticle;
        this.scrollView = scrollView;
        this.tvArticleBoardSelect = tvArticleBoardSelect;
        this.toolbar = toolbar;
        this.labelThree = labelThree;
        this.textviewPostArticleToolbar = textviewPostArticleToolbar;
        this.tvReferencePostArticle = tvReferencePostArticle;
    }

    public static PostEditBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root gets no layout params from a parent, and the cast requires
        // the layout's root to be a RelativeLayout.
        RelativeLayout root = (RelativeLayout) inflater.inflate(R.layout.activity_post_article, null, false);
        // Each findViewById result's type is inferred from the matching constructor parameter, so
        // a view of the wrong class throws ClassCastException here, while a missing ID yields null
        // rather than an error. The lookups must stay in the constructor's parameter order, since
        // several share a type.
        return new PostEditBinding(root, root.findViewById(R.id.btn_cancel_reference_post_article),
                root.findViewById(R.id.edit_title_post_article), root.findViewById(R.id.edit_content_post_article),
                root.findViewById(R.id.fab_post_article), root.findViewById(R.id.image_insert_image_post_article),
                root.findViewById(R.id.image_keyboard_post_article), root.findViewById(R.id.imageview_goback_post_article_toolbar),
                root.findViewById(R.id.linearlayout_images_post_article), root.findViewById(R.id.number_progress_bar_post_article),
                root.findViewById(R.id.relativelayout_post_article_main), root.findViewById(R.id.rl_footer_post_article),
                root.findViewById(R.id.rl_reference_post_article), root.findViewById(R.id.scrollview_post_article),
                root.findViewById(R.id.tv_article_board_select), root.findViewById(R.id.toolbar_post_article),
                root.findViewById(R.id.textview_title_post_article_toolbar), root.findViewById(R.id.textview_post_article_toolbar),
                root.findViewById(R.id.tv_reference_post_article));
    }

    @Override
    public final View getRootView() {
        // Returns the same RelativeLayout that inflate cast and passed first.
        return this.root;
    }
}
