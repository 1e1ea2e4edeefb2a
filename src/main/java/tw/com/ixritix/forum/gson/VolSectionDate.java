/*
 * Gson-mapped section start, section end and selection date, all kept as raw strings; nothing here
 * parses them or checks their format or order.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

public final class VolSectionDate {
    @SerializedName("sectionStart")
    private String sectionStart;

    @SerializedName("sectionEnd")
    private String sectionEnd;

    @SerializedName("selectionDate")
    private String selectionDate;

    public String getSectionEnd() {
        return sectionEnd;
    }

    public String getSectionStart() {
        return sectionStart;
    }

    public String getSelectionDate() {
        return selectionDate;
    }
}
