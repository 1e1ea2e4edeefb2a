// Stand-in for the Facebook SDK's Utility.convertJSONArrayToHashSet under its renamed name.
package app.settings;

import java.util.HashSet;
import org.json.JSONArray;
import org.json.JSONException;

public final class JsonSetUtils {
    private JsonSetUtils() {}

    /** The array's strings as a set; null for a null or empty array. */
    public static HashSet<String> toHashSet(JSONArray array) throws JSONException {
        if (array == null || array.length() == 0) return null;
        HashSet<String> set = new HashSet<>();
        for (int i = 0; i < array.length(); i++) set.add(array.getString(i));
        return set;
    }
}
