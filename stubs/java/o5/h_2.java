// Stand-in for datatransport's internal EventInternal and its builder: only the members the dispatchers call.
package o5;

import java.util.HashMap;
import java.util.Map;

public class h_2 {
    public final Map<String, String> metadata = new HashMap<>();

    public static final class Builder {
        private final Map<String, String> metadata = new HashMap<>();

        public Builder a(String key, String value) {
            metadata.put(key, value);
            return this;
        }

        public h_2 c() {
            h_2 event = new h_2();
            event.metadata.putAll(metadata);
            return event;
        }
    }

    /**
     * Copies only the metadata; the library's toBuilder copies every event field.
     */
    public Builder c() {
        Builder builder = new Builder();
        for (Map.Entry<String, String> e : metadata.entrySet()) builder.a(e.getKey(), e.getValue());
        return builder;
    }
}
