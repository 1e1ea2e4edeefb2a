// Stand-in for Remote Config's FirebaseRemoteConfigFetchThrottledException: only the members the dispatchers call.
package cb;

public class f extends Exception {
}
