/*
 * Rewrites each outgoing request as an OkHttp interceptor. Values are read from TaggedHolder on
 * every call and added as query parameters and as client, device and session headers. The rebuilt
 * request then goes to chain.proceed, so a changed token or session id takes effect on the next
 * request.
 */
package tw.com.ixritix.forum.api

import app.bridge.TaggedHolder
import okhttp3.Interceptor
import okhttp3.Response

class AuthHeaderInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val sid = TaggedHolder.getInstance().getStringPref("facebookSid")
        // A stored id "abc" yields "PHPSESSID=abc". An empty id leaves the Cookie value empty, but
        // the header is still added.
        val cookie = if (sid.isNotEmpty()) "PHPSESSID=$sid" else sid
        val request = chain.request()

        // Add query parameters
        val host = request.url.host
        // addQueryParameter and addHeader append, so a name that is already on the request gets a
        // second value instead of being replaced.
        val newUrl = request.url.newBuilder()
            .host(host)
            .addQueryParameter("os", "android")
            .addQueryParameter("app", "forum")
            .addQueryParameter("version", TaggedHolder.getInstance().getAppVersion())
            .build()

        // Create a new request and add headers
        val requestBuilder = request.newBuilder()
            .url(newUrl)
            .addHeader("access-token", TaggedHolder.getInstance().getToken())
            .addHeader("Cookie", cookie)
            .addHeader("os", "android")
            .addHeader("app-name", "exampleClient")
            .addHeader("app-version", TaggedHolder.getInstance().getAppVersion())
            .addHeader("deviceid", TaggedHolder.getInstance().deviceId)
            .addHeader("device-model", TaggedHolder.getInstance().getDeviceMODEL())
            .addHeader("device-os-version", TaggedHolder.getInstance().getDeviceOsVersion())
            .addHeader("Content-type", "multipart/form-data")
            .addHeader("build-version", TaggedHolder.getInstance().getVersionCode())

        // Build the request
        val finalRequest = requestBuilder.build()
        finalRequest.url.toString() // result is not used

        // Proceed with the request
        return chain.proceed(finalRequest)
    }
}
