/*
 * Holds a parsed date entry: a display name, a date string and a selected flag.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

public final class DateItem {
    /**
     * Package-private, unlike the other fields, so code in this package can read it directly as
     * well as through isSelected.
     */
    @SerializedName("selected")
    boolean selected;
    @SerializedName("name")
    private String name;
    @SerializedName("date")
    private String date;

    public static String readDate(DateItem it) {
        return it.date;
    }

    public String getDate() {
        return date;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }
}
