// Stands for com.linecorp.linesdk.LineProfile of the LINE SDK (not served): user id and display name.
package com.linecorp.linesdk;

public class LineProfile implements java.io.Serializable {
    private final String userId;
    private final String displayName;

    public LineProfile(String userId, String displayName) {
        this.userId = userId;
        this.displayName = displayName;
    }

    public String getUserId() {
        return userId;
    }

    public String getDisplayName() {
        return displayName;
    }
}
