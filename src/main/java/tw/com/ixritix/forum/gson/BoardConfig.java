/*
 * Holds the board configuration parsed from the server: id-to-name maps for sport and non-sport
 * boards in full and short form, the grouping of board ids, and the buyPredict and carryon id
 * lists. Ids of 200 and above are treated as non-sport and lower ids as sport, and getGroupType
 * drives that split for the name and group lookups. Id 0 gets a localized label or the key "all"
 * instead of a map entry. The id-list helpers at the end flatten groups into fresh lists and skip
 * absent groups and lists.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import tw.com.ixritix.forum.MainApplication;
import tw.com.ixritix.forum.R;

public final class BoardConfig extends BaseResponse {

    /**
     * Keys are board ids as decimal strings and values are names; getAllianceName reads this map
     * for sport ids.
     */
    @SerializedName("alliance")
    private JsonObject alliance;

    @SerializedName("allianceShort")
    private JsonObject allianceShort;


    @SerializedName("nonSportAlliance")
    private JsonObject nonSportAlliance;

    @SerializedName("nonSportAllianceShort")
    private JsonObject nonSportAllianceShort;

    @SerializedName("buyPredict")
    private List<Integer> buyPredict;

    @SerializedName("carryon")
    private List<Integer> carryon;

    @SerializedName("group")
    private IdGroups group;

    @SerializedName("nonSportGroup")
    private TopicGroups nonSportGroup;

    /**
     * Read from the JSON key default, and 0 when that key is absent.
     */
    @SerializedName("default")
    private int defaultSport;

    /**
     * Returns 1 for ids of 200 and up and 0 otherwise; for example, 199 gives 0, 200 gives 1 and a
     * negative id gives 0.
     */
    public static int getGroupType(int id) {
        return id >= 200 ? 1 : 0;
    }

    public JsonObject getAlliance() {
        return alliance;
    }

    public void setDefaultSport(int defaultSport) {
        this.defaultSport = defaultSport;
    }

    public void setGroup(IdGroups group) {
        this.group = group;
    }

    public void setNonSportAlliance(JsonObject nonSportAlliance) {
        this.nonSportAlliance = nonSportAlliance;
    }

    public void setNonSportAllianceShort(JsonObject nonSportAllianceShort) {
        this.nonSportAllianceShort = nonSportAllianceShort;
    }

    public void setNonSportGroup(TopicGroups nonSportGroup) {
        this.nonSportGroup = nonSportGroup;
    }

    /**
     * Lists non-sport boards only, in the group order emotion, recreation, subject, topic, then
     * unGroup, and names each one through getAllianceName. nonSportGroup and all five of its lists
     * must be set, because none is null-checked. An id missing from the name map gets an empty
     * name.
     */
    public ArrayList<BoardItem> getBoards() {
        ArrayList<BoardItem> boards = new ArrayList<>();
        for (Integer i : getNonSportGroup().getEmotion()) {
            String name = getAllianceName(i);
            BoardItem item = new BoardItem(i, name);
            boards.add(item);
        }
        for (Integer i : getNonSportGroup().getRecreation()) {
            String name = getAllianceName(i);
            BoardItem item = new BoardItem(i, name);
            boards.add(item);
        }
        for (Integer i : getNonSportGroup().getSubject()) {
            String name = getAllianceName(i);
            BoardItem item = new BoardItem(i, name);
            boards.add(item);
        }
        for (Integer i : getNonSportGroup().getTopic()) {
            String name = getAllianceName(i);
            BoardItem item = new BoardItem(i, name);
            boards.add(item);
        }
        for (Integer i : getNonSportGroup().getUnGroup()) {
            String name = getAllianceName(i);
            BoardItem item = new BoardItem(i, name);
            boards.add(item);
        }
        return boards;
    }

    /**
     * Id 0 returns the localized label. Any other id is looked up by its string form in the map
     * for its group type. A missing key makes get return null and getAsString throw, and the catch
     * turns that into an empty string; a null map also gives an empty string. For example, id 205
     * with nonSportAlliance {"205":"A"} returns "A", while id 5 with no alliance map returns "".
     */
    public String getAllianceName(int id) {
        if (id == 0) {
            return MainApplication.instance.getString(R.string.board_choose_board_sport_all);
        }
        try {
            if (getGroupType(id) == 0) {
                if (alliance != null)
                    return alliance.get(String.valueOf(id)).getAsString();
            }
            if (getGroupType(id) == 1) {
                if (nonSportAlliance != null)
                    return nonSportAlliance.get(String.valueOf(id)).getAsString();
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    /**
     * Does the same lookup as getAllianceName, but against the short-name maps.
     */
    public String getAllianceNameShort(int id) {
        if (id == 0) {
            return MainApplication.instance.getString(R.string.board_choose_board_sport_all);
        }
        try {
            if (getGroupType(id) == 0) {
                if (allianceShort != null)
                    return allianceShort.get(String.valueOf(id)).getAsString();
            }
            if (getGroupType(id) == 1) {
                if (nonSportAllianceShort != null)
                    return nonSportAllianceShort.get(String.valueOf(id)).getAsString();
            }
        } catch (Exception ignored) {
        }
        return "";
    }

    public JsonObject getAllianceShort() {
        return allianceShort;
    }

    public List<Integer> getBuyPredict() {
        return buyPredict;
    }

    public List<Integer> getCarryon() {
        return carryon;
    }

    public int getDefaultSport() {
        return defaultSport;
    }

    public IdGroups getGroup() {
        return group;
    }

    /**
     * Returns "all" for 0, otherwise the key of the first list, in the order checked, that holds
     * the id, or an empty string when none does. Sport ids need group and its four lists set, and
     * non-sport ids need nonSportGroup and its five lists.
     */
    public String getGroupName(int id) {
        String groupName = "";

        if (id == 0) {
            groupName = "all";
        } else if (getGroupType(id) == 0) {
            if (group.getBaseball().contains(id)) {
                groupName = "baseball";
            } else if (group.getBasketball().contains(id)) {
                groupName = "basketball";
            } else if (group.getOther().contains(id)) {
                groupName = "other";
            } else if (group.getUnGroup().contains(id)) {
                groupName = "unGroup";
            }
        } else if (getGroupType(id) == 1) {
            if (nonSportGroup.getEmotion().contains(id)) {
                groupName = "emotion";
            } else if (nonSportGroup.getRecreation().contains(id)) {
                groupName = "recreation";
            } else if (nonSportGroup.getSubject().contains(id)) {
                groupName = "subject";
            } else if (nonSportGroup.getTopic().contains(id)) {
                groupName = "topic";
            } else if (nonSportGroup.getUnGroup().contains(id)) {
                groupName = "unGroup";
            }
        }

        return groupName;
    }

    public JsonObject getNonSportAlliance() {
        return nonSportAlliance;
    }

    public JsonObject getNonSportAllianceShort() {
        return nonSportAllianceShort;
    }

    public TopicGroups getNonSportGroup() {
        return nonSportGroup;
    }

    public void setAlliance(JsonObject alliance) {
        this.alliance = alliance;
    }

    public void setAllianceShort(JsonObject allianceShort) {
        this.allianceShort = allianceShort;
    }

    public void setBuyPredict(List<Integer> buyPredict) {
        this.buyPredict = buyPredict;
    }

    public void setCarryon(List<Integer> carryon) {
        this.carryon = carryon;
    }

    /** The grouped sport board ids (the quick alliance row's first entries): baseball, basketball, other. */
    public List<Integer> sportIds() {
        List<Integer> ids = new ArrayList<>();
        if (group != null) {
            // addAll skips a null list, so an absent group list adds nothing instead of failing.
            addAll(ids, group.getBaseball());
            addAll(ids, group.getBasketball());
            addAll(ids, group.getOther());
        }
        return ids;
    }

    /** The grouped non-sport board ids: emotion, recreation, subject, topic. */
    public List<Integer> nonSportIds() {
        List<Integer> ids = new ArrayList<>();
        if (nonSportGroup != null) {
            addAll(ids, nonSportGroup.getEmotion());
            addAll(ids, nonSportGroup.getRecreation());
            addAll(ids, nonSportGroup.getSubject());
            addAll(ids, nonSportGroup.getTopic());
        }
        return ids;
    }

    /** The carry-on board ids, as the server lists them. */
    public List<Integer> carryonIds() {
        List<Integer> ids = new ArrayList<>();
        addAll(ids, carryon);
        return ids;
    }

    /** The ids in no group (sport unGroup, then non-sport unGroup): they come last in the row. */
    public List<Integer> hiddenIds() {
        List<Integer> ids = new ArrayList<>();
        if (group != null) addAll(ids, group.getUnGroup());
        if (nonSportGroup != null) addAll(ids, nonSportGroup.getUnGroup());
        return ids;
    }

    /**
     * Copies from into into and does nothing when from is null. Each helper builds a new list, so
     * callers never hold the config's own lists.
     */
    private static void addAll(List<Integer> into, List<Integer> from) {
        if (from != null) into.addAll(from);
    }
}
