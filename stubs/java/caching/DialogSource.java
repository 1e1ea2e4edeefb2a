// Stand-in for Facebook's AccessTokenCache.SharedPreferencesTokenCachingStrategyFactory (Kotlin
// internal in facebook-core 16): the token cache builds one (kind 6) next to its preferences.
package caching;

public final class DialogSource {
    private final int kind;

    public DialogSource(int kind) {
        this.kind = kind;
    }
}
