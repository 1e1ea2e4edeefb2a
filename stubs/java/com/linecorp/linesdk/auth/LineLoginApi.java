// Stands for com.linecorp.linesdk.auth.LineLoginApi of the LINE SDK (not served): reading the login
// screen's result from its intent, and the intent that opens that screen.
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import com.linecorp.linesdk.LineApiResponseCode;

public final class LineLoginApi {
    private LineLoginApi() {
    }

    /** The LINE login screen for [channelId] with the asked scopes; its result comes back as getLoginResultFromIntent reads it. */
    public static Intent getLoginIntent(Context context, String channelId, LineAuthenticationParams params) {
        ArrayList<String> scopes = new ArrayList<>();
        for (com.linecorp.linesdk.Scope scope : params.getScopes()) scopes.add(scope.getCode());
        return new Intent()
                .setClassName(context, "com.linecorp.linesdk.auth.internal.LineAuthenticationActivity")
                .putExtra("channel_id", channelId)
                .putStringArrayListExtra("scopes", scopes);
    }

    public static LineLoginResult getLoginResultFromIntent(Intent intent) {
        LineLoginResult result = intent == null ? null : (LineLoginResult) intent.getSerializableExtra("authentication_result");
        return result != null ? result : new LineLoginResult(LineApiResponseCode.INTERNAL_ERROR, null, null);
    }
}
