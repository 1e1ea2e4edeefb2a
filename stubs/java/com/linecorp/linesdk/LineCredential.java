// Stands for com.linecorp.linesdk.LineCredential of the LINE SDK (not served): the access token only.
package com.linecorp.linesdk;

public class LineCredential implements java.io.Serializable {
    private final LineAccessToken accessToken;

    public LineCredential(LineAccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public LineAccessToken getAccessToken() {
        return accessToken;
    }
}
