/*
 * Derives an icon, a category and display titles from two optional GameMode objects, medal and
 * single, where null means the key was absent. getKillerType picks the category, and the icon and
 * title methods build on it.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

import enums.ItemCategory;
import util.DialogSource;
import tw.com.ixritix.forum.R;

public final class KillerBadge {

    @SerializedName("medal")
    private GameMode medal;

    @SerializedName("single")
    private GameMode single;

    public int getBadgeResource() {
        if (getKillerType() == ItemCategory.SportsLottery) {
            return R.drawable.icon_bank_killer_badge;
        }
        return R.drawable.icon_universal_killer_badge;
    }

    /**
     * Checks in a fixed order: medal mode 1, single mode 1, medal mode 2, single mode 2, then the
     * default; so medal mode 2 with single mode 1 gives SportsLottery, as does any other mode
     * value.
     */
    public ItemCategory getKillerType() {
        if ((hasMedal()) && (GameMode.readMode(this.medal) == 1)) {
            return ItemCategory.SportsLottery;
        }
        if ((hasSingle()) && (GameMode.readMode(this.single) == 1)) {
            return ItemCategory.SportsLottery;
        }
        if ((hasMedal()) && (GameMode.readMode(this.medal) == 2)) {
            return ItemCategory.International;
        }
        if (hasSingle() && (GameMode.readMode(this.single) == 2)) {
            return ItemCategory.International;
        }
        return ItemCategory.SportsLottery;
    }

    public String getKillerTitle() {
        // isBoth implies hasMedal, so this holds exactly when a medal is present; the DialogSource
        // label comes first, then the fixed suffix.
        if ((isBoth()) || (hasMedal())) {
            return DialogSource.labelOf(getKillerType()) + "莊殺";
        }
        return "";
    }

    public String getSingleTitle() {
        // With both objects present the single title is the bare suffix, without the category
        // label.
        if (isBoth()) {
            return "單殺";
        }
        if (hasSingle()) {
            return DialogSource.labelOf(getKillerType()) + "單殺";
        }
        return "";
    }

    public Boolean isBoth() {
        return hasMedal() && hasSingle();
    }

    public Boolean isAny() {
        return hasMedal() || hasSingle();
    }

    public Boolean hasMedal() {
        return this.medal != null;
    }

    public Boolean hasSingle() {
        return this.single != null;
    }

}
