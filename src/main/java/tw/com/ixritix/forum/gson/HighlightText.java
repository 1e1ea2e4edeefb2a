/*
 * Maps one piece of text with a flag that marks it as highlighted; it has getters only.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

public final class HighlightText {
    /**
     * A Boolean wrapper, so it is null when the key is missing, and unboxing that into a boolean
     * throws.
     */
    @SerializedName("isHighlighted")
    private Boolean isHighlighted;
    @SerializedName("text")
    private String text;

    public Boolean isHighlighted() {
        return isHighlighted;
    }

    public String getText() {
        return text;
    }
}
