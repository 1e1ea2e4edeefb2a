package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bindingbase.BaseBinding;

/**
 * The promo banner of a top predictor (ConsBanner): the default panel with the promotion text, and the
 * killer panel with the predictor's avatar, nickname, win rate and recommendation.
 */
public final class ConsBannerBinding implements BaseBinding {

    public final View root;
    public final RelativeLayout rlConsDefault;
    public final TextView scoreOne;
    public final RelativeLayout rlConsKiller;
    public final ImageView imageviewAvatarCons;
    public final TextView oddOne;
    public final TextView scoreTwo;
    public final TextView textPredictThree;

    public ConsBannerBinding(View root, RelativeLayout rlConsDefault, TextView scoreOne, RelativeLayout rlConsKiller,
            ImageView imageviewAvatarCons, TextView oddOne, TextView scoreTwo, TextView textPredictThree) {
        this.root = root;
        this.rlConsDefault = rlConsDefault;
        this.scoreOne = scoreOne;
        this.rlConsKiller = rlConsKiller;
        this.imageviewAvatarCons = imageviewAvatarCons;
        this.oddOne = oddOne;
        this.scoreTwo = scoreTwo;
        this.textPredictThree = textPredictThree;
    }

    @Override
    public final View getRootView() {
        return root;
    }
}
