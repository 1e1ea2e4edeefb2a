// Stand-in for the LINE SDK's JWKSet: the published keys.
package jwk;

import java.util.List;

public final class KeySet {
    public final List<JsonWebKey> keys;

    public KeySet(List<JsonWebKey> keys) {
        this.keys = keys;
    }
}
