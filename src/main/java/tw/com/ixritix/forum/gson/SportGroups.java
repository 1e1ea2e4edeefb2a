/*
 * Groups parsed SportItem lists by baseball, basketball and other. AllianceGroups holds two of
 * these and reads each list, which is null when its key is missing.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class SportGroups {
    @SerializedName("baseball")
    private List<SportItem> baseball;
    @SerializedName("basketball")
    private List<SportItem> basketball;
    @SerializedName("other")
    private List<SportItem> other;

    public List<SportItem> getBaseball() {
        return baseball;
    }

    public List<SportItem> getBasketball() {
        return basketball;
    }

    public List<SportItem> getOther() {
        return other;
    }
}
