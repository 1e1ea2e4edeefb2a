// Stand-in for Play services measurement's internal event-log listener (obfuscated r7.c3_2): a = log an event for an app id.
package r7;

public interface c3_2 {
    void a(android.os.Bundle bundle, String appId);
}
