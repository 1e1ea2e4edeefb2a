/*
 * Binds a predictions table row with three prediction slots, or, through a second constructor, a
 * CoordinatorLayout screen that reuses the same field set. inflate builds the row layout and looks
 * up every required view in a fixed order. Only if all are found does it pass them to the variant
 * 1 constructor; the first missing one is reported by ID in a NullPointerException. Each
 * constructor also fills a second set of alias fields that the prediction adapters read, and those
 * aliases do not match the raw field names one for one. The mapping in each constructor is
 * therefore what decides which view an adapter writes to, and getRootView uses the variant to
 * choose the root class.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import tw.com.ixritix.forum.R;

import bindingbase.BaseBinding;
import util.ViewFinder;

public final class PredictionsTableItemBinding implements BaseBinding {

    // Tells which of the two layouts this binding was built for.
    public final int variant;

    public final ViewGroup root;

    /**
     * Typed ImageView because both constructors pass an ImageView; the next two recommend fields
     * are plain View because variant 0 stores the app bar and the progress bar in them.
     */
    public final ImageView imageRecommendOne;

    public final View imageRecommendThree;

    public final View imageRecommendTwo;

    public final RelativeLayout rlPredictOne;

    public final RelativeLayout rlPredictThree;

    public final RelativeLayout rlPredictTwo;

    /**
     * tvBetShowOne and tvBetShowTwo are kept under their own names only; no alias points at them.
     */
    public final TextView tvBetShowOne;

    public final TextView tvBetShowTwo;

    public final TextView tvGameTime;

    public final TextView tvOddOne;

    public final TextView tvOddThree;

    public final TextView tvOddTwo;

    public final TextView tvPredictOne;

    /**
     * The three result views are kept raw; only slot one's, tvPredictResultOne, also has an alias.
     */
    public final TextView tvPredictResultOne;

    public final TextView tvPredictResultThree;

    public final TextView tvPredictResultTwo;

    public final TextView tvPredictThree;

    /**
     * Plain View for the same reason: in variant 0, tvPredictTwo, tvScoreOne and tvTeamOne hold
     * two extra RelativeLayouts and the RecyclerView, while in variant 1 they hold TextViews.
     */
    public final View tvPredictTwo;

    public final View tvScoreOne;

    /**
     * Null in variant 0, as is tvTeamTwo.
     */
    public final TextView tvScoreTwo;

    public final View tvTeamOne;

    public final TextView tvTeamTwo;

    /**
     * The row's views under the names the prediction adapters use (set in variant 1 only): the
     * root, the game time, the away (or sport 90's single) score and team, and per prediction
     * slot its option, odds and result. Slot one is row one, slot two row two, slot three row three.
     */
    public final ViewGroup rootLayout;
    public final TextView gameTime;
    /**
     * predictTwoRow is tvScoreOne and extraView is tvTeamOne in variant 1; both are null in
     * variant 0, so code reading them on that screen gets null.
     */
    public final TextView predictTwoRow;
    public final TextView extraView;
    /**
     * textPredictTwo is tvPredictResultOne, not tvPredictTwo; predictOneRow is the alias that
     * holds tvPredictTwo.
     */
    public final TextView textPredictOne;
    public final TextView oddOne;
    public final TextView textPredictTwo;
    public final TextView predictOneRow;
    public final TextView oddThree;
    /**
     * scoreTwo is tvPredictThree in both variants, not tvScoreTwo.
     */
    public final TextView scoreTwo;
    public final TextView oddTwo;

    /**
     * Variant 0: the rl, tv and imageRecommendOne parameters go to the same-named fields, as in
     * variant 1.
     */
    public PredictionsTableItemBinding(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, ImageView imageRecommendOne, ProgressBar progressBar, RelativeLayout rlPredictOne, RelativeLayout rlPredictThree, RelativeLayout rlPredictTwo, RelativeLayout firstExtraLayout, RelativeLayout secondExtraLayout, RelativeLayout thirdExtraLayout, RecyclerView recyclerView, TextView tvBetShowOne, Toolbar toolbar, TextView tvBetShowTwo, TextView tvGameTime, TextView tvOddOne, TextView tvOddThree, TextView tvOddTwo, TextView tvPredictOne, TextView tvPredictResultOne, TextView tvPredictResultThree, TextView tvPredictResultTwo, TextView tvPredictThree) {
        this.variant = 0;
        // root and rootLayout both get the CoordinatorLayout, which getRootView returns for
        // variant 0.
        this.root = coordinatorLayout;
        // The View-typed fields take non-row views here: the app bar, the progress bar, two of the
        // extra RelativeLayouts and the RecyclerView.
        this.imageRecommendThree = appBarLayout;
        this.imageRecommendOne = imageRecommendOne;
        this.imageRecommendTwo = progressBar;
        this.rlPredictOne = rlPredictOne;
        this.rlPredictThree = rlPredictThree;
        this.rlPredictTwo = rlPredictTwo;
        this.tvPredictTwo = firstExtraLayout;
        this.tvScoreOne = secondExtraLayout;
        // This constructor has no parameter for these, so they and three aliases below stay null.
        this.tvScoreTwo = null;
        this.tvTeamOne = recyclerView;
        this.tvBetShowOne = tvBetShowOne;
        this.tvTeamTwo = null;
        // Where a view exists, the aliases follow the same mapping as in variant 1.
        this.rootLayout = coordinatorLayout;
        this.gameTime = tvGameTime;
        this.predictTwoRow = null;
        this.extraView = null;
        this.textPredictOne = tvPredictOne;
        this.oddOne = tvOddOne;
        // textPredictTwo is slot one's result view here too.
        this.textPredictTwo = tvPredictResultOne;
        this.predictOneRow = null;
        // The same crossing as in variant 1: oddThree is tvOddTwo, and oddTwo, set below, is
        // tvOddThree.
        this.oddThree = tvOddTwo;
        this.scoreTwo = tvPredictThree;
        this.oddTwo = tvOddThree;
        this.tvBetShowTwo = tvBetShowTwo;
        this.tvGameTime = tvGameTime;
        this.tvOddOne = tvOddOne;
        this.tvOddThree = tvOddThree;
        this.tvOddTwo = tvOddTwo;
        this.tvPredictOne = tvPredictOne;
        this.tvPredictResultOne = tvPredictResultOne;
        this.tvPredictResultThree = tvPredictResultThree;
        this.tvPredictResultTwo = tvPredictResultTwo;
        this.tvPredictThree = tvPredictThree;
    }

    /**
     * Variant 1, the row itself: every raw field takes the parameter of the same name, so only the
     * alias block below needs care when the layout changes.
     */
    public PredictionsTableItemBinding(LinearLayout linearLayout, ImageView imageRecommendOne, ImageView imageRecommendThree, ImageView imageRecommendTwo, RelativeLayout rlPredictOne, RelativeLayout rlPredictThree, RelativeLayout rlPredictTwo, TextView tvBetShowOne, TextView tvBetShowTwo, TextView tvGameTime, TextView tvOddOne, TextView tvOddThree, TextView tvOddTwo, TextView tvPredictOne, TextView tvPredictResultOne, TextView tvPredictResultThree, TextView tvPredictResultTwo, TextView tvPredictThree, TextView tvPredictTwo, TextView tvScoreOne, TextView tvScoreTwo, TextView tvTeamOne, TextView tvTeamTwo) {
        this.variant = 1;
        this.root = linearLayout;
        this.imageRecommendOne = imageRecommendOne;
        this.imageRecommendThree = imageRecommendThree;
        this.imageRecommendTwo = imageRecommendTwo;
        this.rlPredictOne = rlPredictOne;
        this.rlPredictThree = rlPredictThree;
        this.rlPredictTwo = rlPredictTwo;
        this.tvBetShowOne = tvBetShowOne;
        this.tvBetShowTwo = tvBetShowTwo;
        this.tvGameTime = tvGameTime;
        this.tvOddOne = tvOddOne;
        this.tvOddThree = tvOddThree;
        this.tvOddTwo = tvOddTwo;
        this.tvPredictOne = tvPredictOne;
        this.tvPredictResultOne = tvPredictResultOne;
        this.tvPredictResultThree = tvPredictResultThree;
        this.tvPredictResultTwo = tvPredictResultTwo;
        this.tvPredictThree = tvPredictThree;
        this.tvPredictTwo = tvPredictTwo;
        this.tvScoreOne = tvScoreOne;
        this.tvScoreTwo = tvScoreTwo;
        this.tvTeamOne = tvTeamOne;
        this.tvTeamTwo = tvTeamTwo;
        // rootLayout and root are the same LinearLayout; gameTime, textPredictOne and oddOne are
        // straight copies of their raw fields.
        this.rootLayout = linearLayout;
        this.gameTime = tvGameTime;
        // predictTwoRow points at tvScoreOne and predictOneRow, below, at tvPredictTwo, so
        // adapters writing through these names reach those views.
        this.predictTwoRow = tvScoreOne;
        this.extraView = tvTeamOne;
        this.textPredictOne = tvPredictOne;
        this.oddOne = tvOddOne;
        // Slot one's result goes to tvPredictResultOne under the name textPredictTwo.
        this.textPredictTwo = tvPredictResultOne;
        this.predictOneRow = tvPredictTwo;
        // The adapters' slot two writes its odds to "oddThree" and slot three to "oddTwo":
        // each goes to the odds view of its own row.
        this.oddThree = tvOddTwo;
        // scoreTwo is slot three's option view, tvPredictThree.
        this.scoreTwo = tvPredictThree;
        this.oddTwo = tvOddThree;
    }

    /** The article predictions table's call: attachToRoot must be false (the list adds the row). */
    public static PredictionsTableItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        // Delegates to the two-argument inflate, which always passes false to the inflater.
        return inflate(layoutInflater, viewGroup);
    }

    public static PredictionsTableItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Passing the parent with attachToRoot false gives the row layout params from that parent
        // without adding it.
        View inflate = layoutInflater.inflate(R.layout.predictions_table_item_main, viewGroup, false);
        // missingId always names the view about to be looked up, so when a lookup returns null the
        // chain falls through with it still set. For example, if tv_odd_three is absent, missingId
        // was set to tv_odd_three just before, and the exception names that ID.
        int missingId = R.id.image_recommend_one;
        ImageView imageRecommendOne = (ImageView) ViewFinder.findChildViewById(inflate, R.id.image_recommend_one);
        if (imageRecommendOne != null) {
            missingId = R.id.image_recommend_three;
            ImageView imageRecommendThree = (ImageView) ViewFinder.findChildViewById(inflate, R.id.image_recommend_three);
            if (imageRecommendThree != null) {
                missingId = R.id.image_recommend_two;
                ImageView imageRecommendTwo = (ImageView) ViewFinder.findChildViewById(inflate, R.id.image_recommend_two);
                if (imageRecommendTwo != null) {
                    // The root is cast only after the three images are found, so a root that is
                    // not a LinearLayout fails with ClassCastException rather than a missing-ID
                    // message, and only once those first lookups succeed.
                    LinearLayout linearLayout = (LinearLayout) inflate;
                    missingId = R.id.ll_predicts;
                    // ll_predicts, ll_results, rl_game_info, rl_team_one, rl_team_two and rl_teams
                    // have to exist, but they are not passed to the binding.
                    if (((LinearLayout) ViewFinder.findChildViewById(inflate, R.id.ll_predicts)) != null) {
                        missingId = R.id.ll_results;
                        if (((LinearLayout) ViewFinder.findChildViewById(inflate, R.id.ll_results)) != null) {
                            missingId = R.id.rl_game_info;
                            if (((RelativeLayout) ViewFinder.findChildViewById(inflate, R.id.rl_game_info)) != null) {
                                missingId = R.id.rl_predict_one;
                                RelativeLayout rlPredictOne = (RelativeLayout) ViewFinder.findChildViewById(inflate, R.id.rl_predict_one);
                                if (rlPredictOne != null) {
                                    missingId = R.id.rl_predict_three;
                                    RelativeLayout rlPredictThree = (RelativeLayout) ViewFinder.findChildViewById(inflate, R.id.rl_predict_three);
                                    if (rlPredictThree != null) {
                                        missingId = R.id.rl_predict_two;
                                        RelativeLayout rlPredictTwo = (RelativeLayout) ViewFinder.findChildViewById(inflate, R.id.rl_predict_two);
                                        if (rlPredictTwo != null) {
                                            missingId = R.id.rl_team_one;
                                            if (((RelativeLayout) ViewFinder.findChildViewById(inflate, R.id.rl_team_one)) != null) {
                                                missingId = R.id.rl_team_two;
                                                if (((RelativeLayout) ViewFinder.findChildViewById(inflate, R.id.rl_team_two)) != null) {
                                                    missingId = R.id.rl_teams;
                                                    if (((RelativeLayout) ViewFinder.findChildViewById(inflate, R.id.rl_teams)) != null) {
                                                        missingId = R.id.tv_bet_show_one;
                                                        // From here on each view found is kept for the
                                                        // constructor. The lookups follow the IDs'
                                                        // alphabetical order, which matches the
                                                        // constructor's parameter order.
                                                        TextView tvBetShowOne = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_bet_show_one);
                                                        if (tvBetShowOne != null) {
                                                            missingId = R.id.tv_bet_show_two;
                                                            TextView tvBetShowTwo = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_bet_show_two);
                                                            if (tvBetShowTwo != null) {
                                                                missingId = R.id.tv_game_time;
                                                                TextView tvGameTime = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_game_time);
                                                                if (tvGameTime != null) {
                                                                    missingId = R.id.tv_odd_one;
                                                                    TextView tvOddOne = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_odd_one);
                                                                    if (tvOddOne != null) {
                                                                        missingId = R.id.tv_odd_three;
                                                                        TextView tvOddThree = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_odd_three);
                                                                        if (tvOddThree != null) {
                                                                            missingId = R.id.tv_odd_two;
                                                                            // Found in the order one, three, two, matching the
                                                                            // constructor's tvOddOne, tvOddThree and tvOddTwo
                                                                            // parameters. These are all TextViews, so the
                                                                            // compiler would not catch two of them being
                                                                            // exchanged.
                                                                            TextView tvOddTwo = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_odd_two);
                                                                            if (tvOddTwo != null) {
                                                                                missingId = R.id.tv_predict_one;
                                                                                TextView tvPredictOne = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_predict_one);
                                                                                if (tvPredictOne != null) {
                                                                                    missingId = R.id.tv_predict_result_one;
                                                                                    TextView tvPredictResultOne = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_predict_result_one);
                                                                                    if (tvPredictResultOne != null) {
                                                                                        missingId = R.id.tv_predict_result_three;
                                                                                        TextView tvPredictResultThree = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_predict_result_three);
                                                                                        if (tvPredictResultThree != null) {
                                                                                            missingId = R.id.tv_predict_result_two;
                                                                                            TextView tvPredictResultTwo = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_predict_result_two);
                                                                                            if (tvPredictResultTwo != null) {
                                                                                                missingId = R.id.tv_predict_three;
                                                                                                TextView tvPredictThree = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_predict_three);
                                                                                                if (tvPredictThree != null) {
                                                                                                    missingId = R.id.tv_predict_two;
                                                                                                    // tv_predict_two comes after tv_predict_three
                                                                                                    // because the order is alphabetical, and the
                                                                                                    // constructor likewise expects tvPredictThree before
                                                                                                    // tvPredictTwo.
                                                                                                    TextView tvPredictTwo = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_predict_two);
                                                                                                    if (tvPredictTwo != null) {
                                                                                                        missingId = R.id.tv_score_one;
                                                                                                        TextView tvScoreOne = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_score_one);
                                                                                                        if (tvScoreOne != null) {
                                                                                                            missingId = R.id.tv_score_two;
                                                                                                            TextView tvScoreTwo = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_score_two);
                                                                                                            if (tvScoreTwo != null) {
                                                                                                                missingId = R.id.tv_team_one;
                                                                                                                TextView tvTeamOne = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_team_one);
                                                                                                                if (tvTeamOne != null) {
                                                                                                                    missingId = R.id.tv_team_two;
                                                                                                                    TextView tvTeamTwo = (TextView) ViewFinder.findChildViewById(inflate, R.id.tv_team_two);
                                                                                                                    if (tvTeamTwo != null) {
                                                                                                                        // Reached only when all twenty-eight lookups
                                                                                                                        // succeed; the root and the twenty-two views kept
                                                                                                                        // from them are passed positionally.
                                                                                                                        return new PredictionsTableItemBinding(linearLayout, imageRecommendOne, imageRecommendThree, imageRecommendTwo, rlPredictOne, rlPredictThree, rlPredictTwo, tvBetShowOne, tvBetShowTwo, tvGameTime, tvOddOne, tvOddThree, tvOddTwo, tvPredictOne, tvPredictResultOne, tvPredictResultThree, tvPredictResultTwo, tvPredictThree, tvPredictTwo, tvScoreOne, tvScoreTwo, tvTeamOne, tvTeamTwo);
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any failed lookup falls out of the nested ifs to here, and getResourceName turns the ID
        // into its full resource name for the message.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRootView() {
        // Variant 0 built the binding with a CoordinatorLayout and variant 1 with a LinearLayout,
        // so each cast matches the constructor that set the variant.
        switch (this.variant) {
            case 0:
                return (CoordinatorLayout) this.root;
            default:
                return (LinearLayout) this.root;
        }
    }
}
