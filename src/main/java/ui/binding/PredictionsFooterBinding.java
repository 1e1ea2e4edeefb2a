/*
 * Wraps an already inflated footer row of an article's predictions dialog and caches its
 * killer-title views and its link, each found by id once in the private constructor. bind does no
 * inflation, so the caller owns the view and its place in the tree.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import bindingbase.BaseBinding;
import tw.com.ixritix.forum.R;

/** The last row of an article's predictions dialog (article_predictions_item_footer): the author's killer titles and the link to buy. */
public final class PredictionsFooterBinding implements BaseBinding {

    public final View root;
    public final LinearLayout llKillerInfo;
    public final ImageView imageKillerIcon;
    public final TextView tvMedalFire;
    public final TextView tvKillerSeparateLine;
    public final TextView tvSingleKiller;
    public final TextView tvGoKillerPage;

    private PredictionsFooterBinding(View root) {
        this.root = root;
        llKillerInfo = root.findViewById(R.id.ll_killer_info);
        imageKillerIcon = root.findViewById(R.id.image_killer_icon);
        tvMedalFire = root.findViewById(R.id.tv_medal_fire);
        tvKillerSeparateLine = root.findViewById(R.id.tv_killer_separate_line);
        tvSingleKiller = root.findViewById(R.id.tv_single_killer);
        tvGoKillerPage = root.findViewById(R.id.tv_go_killer_page);
    }

    /**
     * The root itself is never cast, so any View type is accepted. A missing id simply leaves that
     * field null.
     */
    public static PredictionsFooterBinding bind(View view) {
        return new PredictionsFooterBinding(view);
    }

    @Override
    public final View getRootView() {
        return root;
    }
}
