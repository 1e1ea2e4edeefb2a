// Stand-in for LINE SDK's LineApiError: only the members the dispatchers call.
package com.linecorp.linesdk;

public class LineApiError {
    public final String message;

    public LineApiError(Exception e) {
        this.message = e.getMessage();
    }
}
