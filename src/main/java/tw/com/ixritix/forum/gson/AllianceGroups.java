/*
 * Turns the parsed alliance groups into Alliance objects for the board lists. Two SportGroups come
 * from the JSON: the open alliances and the collapsed ones. toBoardItems and fillBoardItems each
 * convert one list; they set a flag from the board type, apply the item's status and mark
 * collapsed entries locked. getAllItems gathers the results into a flat list and buildCollection
 * adds them to an AllianceList, both in the same fixed order.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import app.forum.data.Alliance;
import app.forum.data.AllianceList;

import de.BoardType;

public final class AllianceGroups {
    @SerializedName("alliances")
    private SportGroups alliances;
    @SerializedName("collapsedAlliance")
    private SportGroups collapsedAlliance;

    /**
     * Returns a new list, which is empty when items is null or empty. Each Alliance keeps the
     * item's id and name, gets one flag chosen by boardType and gets the given lock state.
     */
    public List<Alliance> toBoardItems(List<SportItem> items, Boolean isLocked, BoardType boardType) {
        List<Alliance> list = new ArrayList<>();
        if (items != null && !items.isEmpty()) {
            for (SportItem it : items) {
                Alliance item = new Alliance(
                        SportItem.readId(it),
                        SportItem.readName(it));

                // Sets exactly one flag per board type: Baseball sets isFollowed, Basketball sets
                // isFeatured and Other sets isHidden.
                switch (boardType) {
                    case Baseball:
                        item.isFollowed = true;
                        break;
                    case Basketball:
                        item.isFeatured = true;
                        break;
                    case Other:
                        item.isHidden = true;
                        break;
                }
                item.applyStatus(SportItem.readStatus(it));
                item.isLocked = isLocked;

                list.add(item);
            }
        }
        return list;
    }

    /**
     * Does the same conversion as toBoardItems, but adds each item straight into group through
     * addAlliance; null or empty items adds nothing.
     */
    public void fillBoardItems(AllianceList group, List<SportItem> items, boolean isLocked, BoardType boardType) {
        if (items != null && !items.isEmpty()) {
            for (SportItem it : items) {
                Alliance item = new Alliance(
                        SportItem.readId(it),
                        SportItem.readName(it));

                switch (boardType) {
                    case Baseball:
                        item.isFollowed = true;
                        break;
                    case Basketball:
                        item.isFeatured = true;
                        break;
                    case Other:
                        item.isHidden = true;
                        break;
                }
                item.applyStatus(SportItem.readStatus(it));
                item.isLocked = isLocked;
                group.addAlliance(item);
            }
        }
    }

    /**
     * The order is baseball, basketball, other, and within each type the open alliances come
     * first, unlocked, then the collapsed ones, locked. For example, two open baseball items and
     * one collapsed one give entries 0 and 1 unlocked and entry 2 locked, all before any
     * basketball item. Both groups must be present, because their lists are read without a null
     * check.
     */
    public List<Alliance> getAllItems() {
        List<Alliance> list = new ArrayList<>();
        BoardType bt = BoardType.Baseball;
        list.addAll(toBoardItems(getAlliances().getBaseball(), false, bt));
        list.addAll(toBoardItems(getCollapsedAlliance().getBaseball(), true, bt));
        bt = BoardType.Basketball;
        list.addAll(toBoardItems(getAlliances().getBasketball(), false, bt));
        list.addAll(toBoardItems(getCollapsedAlliance().getBasketball(), true, bt));
        bt = BoardType.Other;
        list.addAll(toBoardItems(getAlliances().getOther(), false, bt));
        list.addAll(toBoardItems(getCollapsedAlliance().getOther(), true, bt));
        return list;
    }

    /**
     * Fills the collection in the same order as getAllItems and has the same need for both groups
     * to be present.
     */
    public AllianceList buildCollection() {
        AllianceList group = new AllianceList();
        SportGroups alliances = getAlliances();
        SportGroups collapsed = getCollapsedAlliance();
        fillBoardItems(group, alliances.getBaseball(), false, BoardType.Baseball);
        fillBoardItems(group, collapsed.getBaseball(), true, BoardType.Baseball);
        fillBoardItems(group, alliances.getBasketball(), false, BoardType.Basketball);
        fillBoardItems(group, collapsed.getBasketball(), true, BoardType.Basketball);
        fillBoardItems(group, alliances.getOther(), false, BoardType.Other);
        fillBoardItems(group, collapsed.getOther(), true, BoardType.Other);
        return group;
    }

    public SportGroups getAlliances() {
        return alliances;
    }

    public SportGroups getCollapsedAlliance() {
        return collapsedAlliance;
    }
}
