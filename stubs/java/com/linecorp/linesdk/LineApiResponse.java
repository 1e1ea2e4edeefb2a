// Stands for com.linecorp.linesdk.LineApiResponse of the LINE SDK (not served): a result code and its data.
package com.linecorp.linesdk;

public class LineApiResponse<R> {
    private final LineApiResponseCode responseCode;
    private final R responseData;

    private LineApiResponse(LineApiResponseCode responseCode, R responseData) {
        this.responseCode = responseCode;
        this.responseData = responseData;
    }

    public static <T> LineApiResponse<T> createAsSuccess(T responseData) {
        return new LineApiResponse<>(LineApiResponseCode.SUCCESS, responseData);
    }

    /**
     * Unlike the LINE SDK's createAsError, which also takes a LineApiError, this stub keeps only
     * the result code and carries no error data.
     */
    public static <T> LineApiResponse<T> createAsError(LineApiResponseCode code) {
        return new LineApiResponse<>(code, null);
    }

    public boolean isSuccess() {
        return responseCode == LineApiResponseCode.SUCCESS;
    }

    public LineApiResponseCode getResponseCode() {
        return responseCode;
    }

    public R getResponseData() {
        if (responseData == null) throw new NoSuchElementException();
        return responseData;
    }

    private static final class NoSuchElementException extends java.util.NoSuchElementException {
        NoSuchElementException() { super("response data is null. Please check result by isSuccess before."); }
    }
}
