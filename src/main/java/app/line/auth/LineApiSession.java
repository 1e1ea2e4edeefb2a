/*
 * Session implementing LineSessionApi that holds a client value, a channel configuration, an API
 * endpoint and token storage. logout, getProfile and getTermsAgreement each wrap their work in a
 * task and pass it to withAccessToken. That method loads the cached token from storage first and
 * runs the task only when a token exists. getCachedAccessToken reads the same storage directly and
 * returns the token itself.
 */
package app.line.auth;

import api.ApiEndpoint;
import api.ChannelConfig;

import androidx.camera.lifecycle.d_2;

import request.ApiRequest;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiError;

import helper.KeyboardHelper;

import result.ErrorCode;
import result.ResultWrapper;

import client.LineSessionApi;

import token.AccessTokenInfo;

public final class LineApiSession implements LineSessionApi {
    /**
     * Shared error result that withAccessToken returns whenever storage holds no token. It is
     * built once, so every such call returns the same instance.
     */
    public static final ResultWrapper noTokenResult = ResultWrapper.error(ErrorCode.INTERNAL_ERROR, new LineApiError("access token is null"));
    public final String accessToken;
    public final ChannelConfig channelConfig;
    public final ApiEndpoint apiClient;
    public final KeyboardHelper storage;

    public LineApiSession(String accessToken, ChannelConfig channelConfig, ApiEndpoint apiClient, KeyboardHelper storage) {
        this.accessToken = accessToken;
        this.channelConfig = channelConfig;
        this.apiClient = apiClient;
        this.storage = storage;
    }

    @Override
    public final ResultWrapper logout() {
        return withAccessToken(new ApiCallTask(this, 0));
    }

    @Override
    public final ResultWrapper getCachedAccessToken() {
        // Two failures are kept apart: a storage exception yields an error carrying the exception
        // message, while a null token yields a separate "does not exist" error. Only a present
        // token produces success, built from its access token, expiry and issue time.
        ErrorCode internalError = ErrorCode.INTERNAL_ERROR;
        AccessTokenInfo tokenInfo;
        try {
            tokenInfo = this.storage.loadToken();
        } catch (Exception e) {
            return ResultWrapper.error(internalError, new LineApiError("get access token fail:" + e.getMessage()));
        }
        if (tokenInfo == null) {
            return ResultWrapper.error(internalError, new LineApiError("The cached access token does not exist."));
        } else {
            return ResultWrapper.success(new LineAccessToken(tokenInfo.accessToken, tokenInfo.expiresIn, tokenInfo.issuedAt));
        }
    }

    @Override
    public final ResultWrapper getProfile(ApiRequest request) {
        return withAccessToken(new d_2(20, this, request));
    }

    @Override
    public final ResultWrapper getTermsAgreement() {
        return withAccessToken(new ApiCallTask(this, 1));
    }

    /**
     * Only exceptions from loadToken are caught here; anything thrown by task.execute reaches the
     * caller. The token is reloaded from storage on every call rather than kept in this object.
     */
    public final ResultWrapper withAccessToken(ApiTask task) {
        AccessTokenInfo cachedToken;
        try {
            cachedToken = this.storage.loadToken();
        } catch (Exception e) {
            return ResultWrapper.error(ErrorCode.INTERNAL_ERROR, new LineApiError("get access token fail:" + e.getMessage()));
        }
        return cachedToken == null ? noTokenResult : task.execute(cachedToken);
    }
}
