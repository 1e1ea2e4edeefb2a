package tw.com.ixritix.forum.api

import android.os.Handler
import android.os.Looper
import app.bridge.TaggedHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.awaitResponse
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The forum server's base URL: the system property `forum.server.url` when set (tests and the
 * start command point it at the stand-in server), else the forum's own host.
 */
private fun forumServerUrl(): String {
    val url = System.getProperty("forum.server.url")?.takeIf { it.isNotBlank() } ?: "https://www.forum.example/"
    return if (url.endsWith("/")) url else "$url/"
}

/** One OkHttp client for every API: the app's headers and query parameters, then the response logger. */
private val forumRetrofit: Retrofit = Retrofit.Builder()
    .baseUrl(forumServerUrl())
    .client(
        OkHttpClient.Builder()
            .addInterceptor(AuthHeaderInterceptor())
            .addInterceptor(ResponseLogInterceptor())
            .build()
    )
    .addConverterFactory(GsonConverterFactory.create())
    // Call callbacks on the main thread, as Retrofit does on a device (the auth events they post
    // reach LoginIntentService and the screens there).
    .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
    .build()

/**
 * The Retrofit holder: creates every API interface of this package on one client and answers
 * their calls itself, so `ForumApiService.getService().getArticleList(...)` reaches the server.
 */
object ForumApiService :
    AuthApi by forumRetrofit.create(AuthApi::class.java),
    MemberApi by forumRetrofit.create(MemberApi::class.java),
    ForumApi2 by forumRetrofit.create(ForumApi2::class.java),
    NotificationApi by forumRetrofit.create(NotificationApi::class.java),
    PushNotificationApi by forumRetrofit.create(PushNotificationApi::class.java),
    RegistrationApi by forumRetrofit.create(RegistrationApi::class.java),
    PhoneAuthApi by forumRetrofit.create(PhoneAuthApi::class.java),
    ForumAccountApi by forumRetrofit.create(ForumAccountApi::class.java),
    SearchApi by forumRetrofit.create(SearchApi::class.java),
    ContactApi by forumRetrofit.create(ContactApi::class.java),
    LogApi2 by forumRetrofit.create(LogApi2::class.java),
    AccessTokenApi by forumRetrofit.create(AccessTokenApi::class.java),
    AllianceApi by forumRetrofit.create(AllianceApi::class.java),
    AppVersionApi by forumRetrofit.create(AppVersionApi::class.java),
    ConsApi by forumRetrofit.create(ConsApi::class.java) {

    /** The Retrofit every API interface (the Java Call ones of AuthManager too) is created from. */
    @JvmField
    val retrofit: Retrofit = forumRetrofit

    /** True while an access-token request is out (the stored "isGettingToken" flag). */
    @JvmStatic
    val isRefreshing: Boolean
        get() = TaggedHolder.getInstance().preferences.getBoolean("isGettingToken", false)

    @JvmStatic
    fun getService(): ForumApiService = this

    /** The server's session error codes (token missing, unknown, expired, other device): log in again. */
    @JvmStatic
    fun isDuplicateCode(code: String?): Boolean = when (code) {
        "0101", "0102", "0103", "0104" -> true
        else -> false
    }

    /**
     * Waits while the session is being renewed (a login check, a token request or a login is out, or a
     * call waits for the token), checking every 300 ms as AuthManager's calls do. The check runs on the
     * main thread, where each step of the renewal starts the next before it ends.
     */
    suspend fun retryPending() {
        val auth = AuthManager.getInstance()
        while (withContext(Dispatchers.Main) { isRefreshing || auth.checkingLogin || auth.loading || auth.deferredCalls > 0 }) delay(300)
    }

    /** The member's avatar (`uploadImage` is the forum's article image upload). */
    suspend fun uploadFile(part: MultipartBody.Part): Response<*> = uploadAvatar(part)

    /** Third-party login, type "line" or "google", with the LINE access token or Google id token. */
    suspend fun loginOnce(type: String, token: String): Response<*> =
        if (type == "line") loginLine(token) else loginGoogle(token)

    /** The same login through the older Call interface (relative paths). */
    suspend fun loginOld(type: String, token: String): Response<*> {
        val api = retrofit.create(AuthApi2::class.java)
        return if (type == "line") api.loginWithLine(token).awaitResponse() else api.loginWithGoogle(token).awaitResponse()
    }
}
