/*
 * Gson-mapped menu entry with an id, a name and a status string, which the three is* checks
 * compare exactly.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class StatusItem {
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    /** statuses: selected, inactive, active */
    @SerializedName("status")
    private String status;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Objects.equals makes a null status return false instead of throwing, and the match is
     * case-sensitive, so Active or SELECTED match none of the three checks.
     */
    public boolean isActive() {
        return Objects.equals(status, "active");
    }

    public boolean isInactive() {
        return Objects.equals(status, "inactive");
    }

    public boolean isSelected() {
        return Objects.equals(status, "selected");
    }


}
