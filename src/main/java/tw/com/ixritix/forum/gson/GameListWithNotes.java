/*
 * Game list reply that also carries annotation strings; the list is null when the JSON has no
 * annotation key.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class GameListWithNotes extends GameListResponse{
    @SerializedName("annotation")
    private List<String> annotation;

    public List<String> getAnnotation() {
        return annotation;
    }
}
