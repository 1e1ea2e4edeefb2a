// Stands for com.linecorp.linesdk.api.LineApiClient of the LINE SDK (not served): the stored access token and logout.
package com.linecorp.linesdk.api;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiResponse;

public interface LineApiClient {
    LineApiResponse<LineAccessToken> getCurrentAccessToken();

    LineApiResponse<?> logout();
}
