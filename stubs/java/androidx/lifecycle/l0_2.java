// Stand-in for lifecycle's SavedStateHandle under its obfuscated name l0_2: its values, and e = its saved-state provider.
package androidx.lifecycle;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public class l0_2 {
    public final Map<String, Object> values = new LinkedHashMap<>();

    /** Saves the values whose types a Bundle can hold; an empty handle saves Bundle.EMPTY. */
    public final androidx.savedstate.SavedStateRegistry.SavedStateProvider e = () -> {
        if (values.isEmpty()) return Bundle.EMPTY;
        Bundle out = new Bundle();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            Object v = entry.getValue();
            if (v == null || v instanceof String) out.putString(entry.getKey(), (String) v);
            else if (v instanceof Integer) out.putInt(entry.getKey(), (Integer) v);
            else if (v instanceof Long) out.putLong(entry.getKey(), (Long) v);
            else if (v instanceof Boolean) out.putBoolean(entry.getKey(), (Boolean) v);
            else if (v instanceof android.os.Parcelable) out.putParcelable(entry.getKey(), (android.os.Parcelable) v);
            else if (v instanceof java.io.Serializable) out.putSerializable(entry.getKey(), (java.io.Serializable) v);
        }
        return out;
    };
}
