// Stand-in for WorkManager's Preference (value, key): only the members the dispatchers call.
package i3;

public class c_2 {
    public final long value;
    public final String key;

    public c_2(int value, String key) {
        this.value = value;
        this.key = key;
    }
}
