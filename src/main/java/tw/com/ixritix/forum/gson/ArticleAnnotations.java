/*
 * Extends GameListResponse with the HighlightText list under the JSON key annotation, which is
 * null when the key is absent.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ArticleAnnotations extends GameListResponse {
    @SerializedName("annotation")
    private List<HighlightText> annotations;

    public List<HighlightText> getAnnotations() {
        return annotations;
    }
}
