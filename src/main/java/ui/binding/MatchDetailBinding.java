/*
 * Holds the views of a detail row as public final fields, filled in one positional constructor
 * call and never changed after. The binding finds nothing itself: whoever creates it looks up each
 * view and passes it in the declared order. The root is the only view getRootView exposes.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bindingbase.BaseBinding;

public final class MatchDetailBinding implements BaseBinding {
    /**
     * The view the whole row hangs from. No check here ties the other thirty fields to it, so
     * views from another hierarchy would go unnoticed.
     */
    public final RelativeLayout rootView;
    /**
     * Like every field, it is written once by the constructor. Being final, a binding cannot be
     * pointed at new views, so a freshly inflated row needs a new binding.
     */
    public final FrameLayout framelayoutFooter;
    public final ImageView imageviewAvatar;
    public final ImageView imageviewKillerIcon;
    public final ImageView imageviewMore;
    public final ImageView imageviewTraced;
    /**
     * These LinearLayouts, like the ImageViews above, share a type, so their place in the argument
     * list is the only thing telling them apart.
     */
    public final LinearLayout linearlayoutKillerInfo;
    public final LinearLayout linearlayoutPushZone;
    public final LinearLayout linearlayoutTracing;
    public final LinearLayout llTraceCount;
    public final ProgressBar progressbarTracing;
    public final ProgressBar progressbarWebview;
    /**
     * These three RelativeLayouts are inner containers; rootView, though also a RelativeLayout, is
     * a separate argument and field.
     */
    public final RelativeLayout relativelayoutBody;
    public final RelativeLayout relativelayoutKillerInfo;
    public final RelativeLayout rlTracingArticle;
    /**
     * The TextViews run from here to tvWatchReference in the constructor's argument order, so
     * adding one means inserting it at the same place in both lists and at every call site.
     */
    public final TextView textviewAuthorTag;
    public final TextView textviewDividerPush;
    public final TextView textviewFloor;
    public final TextView textviewIncludePrediction;
    public final TextView textviewKillerSeparateLine;
    public final TextView textviewMedalFire;
    public final TextView textviewNickname;
    public final TextView textviewPostTime;
    public final TextView textviewPush;
    public final TextView textviewPushCount;
    public final TextView textviewPushed;
    public final TextView textviewReference;
    public final TextView textviewSingleKiller;
    public final TextView textviewTracing;
    public final TextView tvCount;
    public final TextView tvWatchReference;

    /**
     * Takes thirty-one views (named after the ids of article_detail_item_main) in a fixed positional order. Many share a type: four ImageViews, four
     * LinearLayouts and sixteen TextViews. Swapping two of the same type compiles but binds the
     * wrong views. No argument is checked for null, so a missing view shows up only when its field
     * is used.
     */
    public MatchDetailBinding(RelativeLayout rootView, FrameLayout framelayoutFooter, ImageView imageviewAvatar, ImageView imageviewKillerIcon, ImageView imageviewMore, ImageView imageviewTraced, LinearLayout linearlayoutKillerInfo, LinearLayout linearlayoutPushZone, LinearLayout linearlayoutTracing, LinearLayout llTraceCount, ProgressBar progressbarTracing, ProgressBar progressbarWebview, RelativeLayout relativelayoutBody, RelativeLayout relativelayoutKillerInfo, RelativeLayout rlTracingArticle, TextView textviewAuthorTag, TextView textviewDividerPush, TextView textviewFloor, TextView textviewIncludePrediction, TextView textviewKillerSeparateLine, TextView textviewMedalFire, TextView textviewNickname, TextView textviewPostTime, TextView textviewPush, TextView textviewPushCount, TextView textviewPushed, TextView textviewReference, TextView textviewSingleKiller, TextView textviewTracing, TextView tvCount, TextView tvWatchReference) {
        // Each argument goes to the field of the same name, one for one, in declaration order.
        this.rootView = rootView;
        this.framelayoutFooter = framelayoutFooter;
        this.imageviewAvatar = imageviewAvatar;
        this.imageviewKillerIcon = imageviewKillerIcon;
        this.imageviewMore = imageviewMore;
        this.imageviewTraced = imageviewTraced;
        this.linearlayoutKillerInfo = linearlayoutKillerInfo;
        this.linearlayoutPushZone = linearlayoutPushZone;
        this.linearlayoutTracing = linearlayoutTracing;
        this.llTraceCount = llTraceCount;
        this.progressbarTracing = progressbarTracing;
        this.progressbarWebview = progressbarWebview;
        this.relativelayoutBody = relativelayoutBody;
        this.relativelayoutKillerInfo = relativelayoutKillerInfo;
        this.rlTracingArticle = rlTracingArticle;
        this.textviewAuthorTag = textviewAuthorTag;
        this.textviewDividerPush = textviewDividerPush;
        this.textviewFloor = textviewFloor;
        this.textviewIncludePrediction = textviewIncludePrediction;
        this.textviewKillerSeparateLine = textviewKillerSeparateLine;
        this.textviewMedalFire = textviewMedalFire;
        this.textviewNickname = textviewNickname;
        this.textviewPostTime = textviewPostTime;
        this.textviewPush = textviewPush;
        this.textviewPushCount = textviewPushCount;
        this.textviewPushed = textviewPushed;
        this.textviewReference = textviewReference;
        this.textviewSingleKiller = textviewSingleKiller;
        this.textviewTracing = textviewTracing;
        this.tvCount = tvCount;
        this.tvWatchReference = tvWatchReference;
    }

    /**
     * Always returns the root given to the constructor. framelayoutFooter and the inner RelativeLayouts
     * are never returned here.
     */
    @Override
    public final View getRootView() {
        return this.rootView;
    }
}
