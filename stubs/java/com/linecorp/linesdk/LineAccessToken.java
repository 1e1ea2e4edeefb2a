// Stands for com.linecorp.linesdk.LineAccessToken of the LINE SDK (not served): the token string only.
package com.linecorp.linesdk;

public class LineAccessToken implements java.io.Serializable {
    private final String tokenString;
    private final long expiresInMillis;
    private final long issuedClientTimeMillis;

    public LineAccessToken(String tokenString, long expiresInMillis, long issuedClientTimeMillis) {
        this.tokenString = tokenString;
        this.expiresInMillis = expiresInMillis;
        this.issuedClientTimeMillis = issuedClientTimeMillis;
    }

    public String getTokenString() {
        return tokenString;
    }
}
