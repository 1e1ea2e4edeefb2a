/*
 * Runs one of two calls for LineApiSession, which loads the cached token and hands it in. Type 0,
 * used by logout, wipes the stored preferences and then posts a revoke of the refresh token. Any
 * other type fetches the open chat terms agreement. Both branches build the URI from a base URL
 * plus a version and path, send empty headers, and return whatever ResultWrapper the client call
 * yields.
 */
package app.line.auth;

import api.ApiEndpoint;
import api.ChannelConfig;
import api.JsonResponseParser;
import api.ResponseHandler;

import android.content.Context;
import android.net.Uri;

import util.TextViewUtils;

import java.util.Collections;
import java.util.Map;

import helper.KeyboardHelper;

import result.ResultWrapper;

import token.AccessTokenInfo;

public final class ApiCallTask implements ApiTask {
    public final int type;
    public final LineApiSession owner;

    public ApiCallTask(LineApiSession owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final ResultWrapper execute(AccessTokenInfo token) {
        switch (this.type) {
            // Preferences are cleared before the revoke call, so the local data is gone even if
            // the request fails or throws. apply() writes the clear asynchronously.
            case 0:
                ChannelConfig cfg = this.owner.channelConfig;
                KeyboardHelper keyboardHelper = this.owner.storage;
                ((Context) keyboardHelper.context)
                        .getSharedPreferences((String) keyboardHelper.prefsName, 0)
                        .edit()
                        .clear()
                        .apply();
                Uri uri = TextViewUtils.buildUri(cfg.baseUrl, "oauth2/v2.1", "revoke");
                // client_id is taken from the session's accessToken field; refresh_token comes
                // from the token passed in.
                Map<String, String> params = TextViewUtils.buildQuery("refresh_token", token.refreshToken, "client_id", this.owner.accessToken);
                Map<String, String> headers = Collections.emptyMap();
                JsonResponseParser jsonResponseParser = ChannelConfig.defaultParser;
                return cfg.httpClient.request(uri, headers, params, jsonResponseParser);
            default:
                ApiEndpoint endpoint = this.owner.apiClient;
                uri = TextViewUtils.buildUri(endpoint.baseUrl, "openchat/v1", "terms/agreement");
                params = ApiEndpoint.buildParams(token);
                headers = Collections.emptyMap();
                ResponseHandler defaultHandler = ApiEndpoint.defaultHandler;
                // The argument order differs from the revoke branch: fetch takes params before
                // headers, while request takes headers before params.
                return endpoint.apiClient.fetch(uri, params, headers, defaultHandler);
        }
    }
}
