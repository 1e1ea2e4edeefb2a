// Stand-in for LINE SDK's default LineEnvConfig: LINE's production endpoints.
package config

import com.linecorp.linesdk.api.LineEnvConfig

class DefaultEnvConfig : LineEnvConfig {
    override fun getOpenIdDiscoveryDocumentUrl(): String = "https://access.line.me/.well-known/openid-configuration"
    override fun getApiServerBaseUri(): String = "https://api.line.me/"
    override fun getWebLoginPageUrl(): String = "https://access.line.me/oauth2/v2.1/login"
}
