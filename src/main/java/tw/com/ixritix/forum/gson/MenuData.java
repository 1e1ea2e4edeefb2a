package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The "menu" of a member record page: the boards grouped by sport and the volumes (months) to
 * choose from. Either stays null when its key is missing.
 */
public final class MenuData {
    @SerializedName("alliances")
    private SportLists sportLists;

    @SerializedName("vols")
    private List<VolumeItem> volumes;

    public SportLists getSportLists() {
        return sportLists;
    }

    public List<VolumeItem> getVolumes() {
        return volumes;
    }
}
