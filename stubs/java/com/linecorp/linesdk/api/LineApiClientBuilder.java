// Stands for com.linecorp.linesdk.api.LineApiClientBuilder of the LINE SDK (not served). The client
// keeps the channel's access token in the app's preferences, where the SDK's login screen stores it.
package com.linecorp.linesdk.api;

import android.content.Context;
import android.content.SharedPreferences;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiResponse;
import com.linecorp.linesdk.LineApiResponseCode;

public class LineApiClientBuilder {
    private final Context context;
    private final String channelId;

    public LineApiClientBuilder(Context context, String channelId) {
        this.context = context.getApplicationContext();
        this.channelId = channelId;
    }

    public LineApiClient build() {
        final SharedPreferences store = context.getSharedPreferences("com.linecorp.linesdk.accesstoken." + channelId, Context.MODE_PRIVATE);
        return new LineApiClient() {
            @Override
            public LineApiResponse<LineAccessToken> getCurrentAccessToken() {
                String token = store.getString("accessToken", null);
                if (token == null) return LineApiResponse.createAsError(LineApiResponseCode.INTERNAL_ERROR);
                return LineApiResponse.createAsSuccess(new LineAccessToken(token, store.getLong("expiresIn", 0L), store.getLong("issuedClientTime", 0L)));
            }

            @Override
            public LineApiResponse<?> logout() {
                // Logout here only clears the local preferences, with no server call, whereas the
                // LINE SDK's client also revokes the token with LINE's server.
                if (!store.contains("accessToken")) return LineApiResponse.createAsError(LineApiResponseCode.INTERNAL_ERROR);
                store.edit().clear().apply();
                return LineApiResponse.createAsSuccess(Boolean.TRUE);
            }
        };
    }
}
