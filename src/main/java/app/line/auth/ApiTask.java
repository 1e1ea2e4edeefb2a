/*
 * Contract for one request that uses an already-loaded access token and returns its ResultWrapper.
 */
package app.line.auth;

import result.ResultWrapper;
import token.AccessTokenInfo;

public interface ApiTask {
    ResultWrapper execute(AccessTokenInfo token);
}
