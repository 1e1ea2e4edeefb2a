/*
 * Lists sport board ids by group: baseball, basketball, other and unGroup. BoardConfig uses it to
 * name an id's group, to build sportIds, which leaves out unGroup, and to build hiddenIds, which
 * takes only unGroup. The setters let callers fill it without JSON. Each getter returns the stored
 * list itself, which is null when its key was absent.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class IdGroups {
    @SerializedName("baseball")
    private List<Integer> baseball;
    @SerializedName("basketball")
    private List<Integer> basketball;
    @SerializedName("other")
    private List<Integer> other;
    @SerializedName("unGroup")
    private List<Integer> unGroup;

    public List<Integer> getBaseball() {
        return baseball;
    }

    public List<Integer> getBasketball() {
        return basketball;
    }

    public List<Integer> getOther() {
        return other;
    }

    public List<Integer> getUnGroup() {
        return unGroup;
    }

    public void setBaseball(List<Integer> baseball) {
        this.baseball = baseball;
    }

    public void setBasketball(List<Integer> basketball) {
        this.basketball = basketball;
    }

    public void setOther(List<Integer> other) {
        this.other = other;
    }

    public void setUnGroup(List<Integer> unGroup) {
        this.unGroup = unGroup;
    }
}
