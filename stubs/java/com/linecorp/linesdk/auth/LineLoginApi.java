// Stands for com.linecorp.linesdk.auth.LineLoginApi of the LINE SDK (not served): reading the login
// screen's result from its intent.
package com.linecorp.linesdk.auth;

import android.content.Intent;

import com.linecorp.linesdk.LineApiResponseCode;

public final class LineLoginApi {
    private LineLoginApi() {
    }

    public static LineLoginResult getLoginResultFromIntent(Intent intent) {
        LineLoginResult result = intent == null ? null : (LineLoginResult) intent.getSerializableExtra("authentication_result");
        return result != null ? result : new LineLoginResult(LineApiResponseCode.INTERNAL_ERROR, null, null);
    }
}
