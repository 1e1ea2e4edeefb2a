// Stand-in for the Facebook SDK's fetched app settings (FetchedAppSettingsManager) as the event filters
// read them: the protected-mode lists newer facebook-core versions fetch, which 16.0.0 lacks. Settings
// are kept per app id as the Graph reply gives them (setSettings); getSettings reads them back.
package app.settings;

import java.util.HashMap;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

public final class FeatureManager {
    /** The event-parameter lists of one app's settings; a list the reply lacks is null. */
    public static final class AppSettings {
        public final JSONArray redacted;
        public final JSONArray sensitive;
        public final JSONArray denylist;

        public AppSettings(JSONArray redacted, JSONArray sensitive, JSONArray denylist) {
            this.redacted = redacted;
            this.sensitive = sensitive;
            this.denylist = denylist;
        }

        /** From the settings reply's "protected_mode_rules" object. */
        public static AppSettings fromJson(JSONObject rules) {
            return new AppSettings(rules.optJSONArray("redacted_events"),
                    rules.optJSONArray("sensitive_params"), rules.optJSONArray("standard_params"));
        }
    }

    private static final Map<String, AppSettings> settings = new HashMap<>();

    private FeatureManager() {}

    public static synchronized void setSettings(String appId, AppSettings value) {
        settings.put(appId, value);
    }

    /** The stored settings of appId, or null before any were fetched. */
    public static synchronized AppSettings getSettings(String appId, boolean forceRequery) {
        return settings.get(appId);
    }
}
