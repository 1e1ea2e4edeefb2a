package tw.com.ixritix.forum.gson;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import app.forum.data.Alliance;
import app.forum.data.AllianceList;
import app.forum.data.GameVol;
import app.forum.data.GameVolList;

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

    /** The boards of the menu (baseball, basketball, other) as alliances with their status and sport group. */
    public AllianceList getAllianceList() {
        AllianceList list = new AllianceList();
        if (sportLists == null) {
            return list;
        }
        IdGroups groups = app.bridge.TaggedHolder.getInstance().getAllianceConfig().getGroup();
        for (StatusItem item : getSportLists().getAll()) {
            Alliance alliance = new Alliance(item.getId(), item.getName());
            alliance.applyStatus(item.getStatus());
            KillerMenu.markSportGroup(alliance, groups);
            list.addAlliance(alliance);
        }
        return list;
    }

    /** The volumes as the records pager's list, in menu order (a volume without a number counts as 0). */
    public GameVolList toGameVolList() {
        ArrayList<GameVol> list = new ArrayList<>();
        if (volumes != null) {
            for (VolumeItem item : volumes) {
                list.add(new GameVol(item.getVol() == null ? 0 : item.getVol(), item.getName(), item.isSelected()));
            }
        }
        return new GameVolList(list);
    }
}
