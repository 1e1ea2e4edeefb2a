/*
 * Represents one alliance entry parsed from JSON with id, name and status. AllianceGroups reads it
 * through the static readers to build Alliance objects.
 */
package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class SportItem {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("status")
    private String status;

    public static int readId(SportItem it) {
        return it.id;
    }

    public static String readName(SportItem it) {
        return it.name;
    }

    public static String readStatus(SportItem it) {
        return it.status;
    }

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
     * Each check is an exact string match through Objects.equals, so a null or unknown status
     * makes all three checks false.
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
