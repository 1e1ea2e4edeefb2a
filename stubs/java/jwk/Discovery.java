// Stand-in for the LINE SDK's OpenIdDiscoveryDocument: where the signing keys are published.
package jwk;

public final class Discovery {
    public final String issuer;
    public final String jwksUri;

    public Discovery(String issuer, String jwksUri) {
        this.issuer = issuer;
        this.jwksUri = jwksUri;
    }
}
