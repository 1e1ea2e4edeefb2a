/*
 * Gson-mapped sport menu split into baseball, basketball and other lists; getAll merges them for
 * GameListResponse.findSelectedTeam.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class SportLists {
    @SerializedName("baseball")
    private List<StatusItem> baseball;

    @SerializedName("basketball")
    private List<StatusItem> basketball;

    @SerializedName("other")
    private List<StatusItem> other;

    /**
     * Builds a fresh list on every call in baseball, basketball, other order and skips any null
     * list. Changing the result leaves the stored lists alone, though the items themselves are
     * shared.
     */
    public List<StatusItem> getAll() {
        ArrayList<StatusItem> all = new ArrayList<>();
        if (baseball != null) all.addAll(baseball);
        if (basketball != null) all.addAll(basketball);
        if (other != null) all.addAll(other);

        return all;
    }

    public List<StatusItem> getBaseball() {
        return baseball;
    }

    public List<StatusItem> getBasketball() {
        return basketball;
    }

    public List<StatusItem> getOther() {
        return other;
    }
}
