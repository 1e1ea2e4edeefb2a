// Stand-in for LINE SDK's LineEnvConfig: the OpenID discovery, API and web-login endpoints.
package com.linecorp.linesdk.api;

public interface LineEnvConfig {
    String getOpenIdDiscoveryDocumentUrl();

    String getApiServerBaseUri();

    String getWebLoginPageUrl();
}
