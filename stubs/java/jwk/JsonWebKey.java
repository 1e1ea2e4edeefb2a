// Stand-in for the LINE SDK's JWK: one elliptic-curve public key (kid, crv, x, y).
package jwk;

public final class JsonWebKey {
    public final String keyId;
    public final String curve;
    public final String x;
    public final String y;

    public JsonWebKey(String keyId, String curve, String x, String y) {
        this.keyId = keyId;
        this.curve = curve;
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        return "JWK{kid=" + keyId + ", crv=" + curve + "}";
    }
}
