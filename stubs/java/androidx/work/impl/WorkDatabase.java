// Stand-in for WorkManager's WorkDatabase (c/l/i = begin/mark successful/end transaction, o = preference DAO; WorkManager is not served): only the members the dispatchers call.
package androidx.work.impl;

import java.util.HashMap;
import java.util.Map;

public class WorkDatabase {
    public static class PreferenceDao {
        private final Map<String, Long> values = new HashMap<>();

        public Long k(String key) {
            return values.get(key);
        }

        public void n(i3.c_2 preference) {
            values.put(preference.key, preference.value);
        }
    }

    private final PreferenceDao preferences = new PreferenceDao();

    public void c() {
    }

    public PreferenceDao o() {
        return preferences;
    }

    public void l() {
    }

    public void i() {
    }
}
