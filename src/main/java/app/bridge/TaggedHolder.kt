package app.bridge

import android.content.Context
import android.content.SharedPreferences
import app.data.LoginResult
import com.google.gson.Gson
import tw.com.ixritix.forum.MainApplication
import tw.com.ixritix.forum.gson.BlockedListResponse
import tw.com.ixritix.forum.gson.BoardConfig
import tw.com.ixritix.forum.gson.LoginResponse

/**
 * The app's preferences and login state, kept in one application-wide SharedPreferences file, so
 * every value survives a restart. putPref takes the value first and the key second.
 *
 * Not the same class as app.wrapper.TaggedHolder.
 */
class TaggedHolder private constructor(context: Context) {

    @JvmField
    val preferences: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    private val gson = Gson()

    fun putPref(value: String?, key: String) {
        preferences.edit().putString(key, value).apply()
    }

    fun putPref(value: Boolean, key: String) {
        preferences.edit().putBoolean(key, value).apply()
    }

    fun putPref(value: Int, key: String) {
        preferences.edit().putInt(key, value).apply()
    }

    fun putPref(value: Long, key: String) {
        preferences.edit().putLong(key, value).apply()
    }

    /** A missing key reads as "". */
    fun getStringPref(key: String): String = preferences.getString(key, "") ?: ""

    /** A missing key reads as false. */
    fun getBooleanPref(key: String): Boolean = preferences.getBoolean(key, false)

    /** A missing key reads as 0. */
    fun getLongPref(key: String): Long = preferences.getLong(key, 0L)

    /** The login response saved by setLoginData, or null when nobody is logged in. */
    fun getLoginData(): LoginResponse? {
        val json = getStringPref(KEY_LOGIN_DATA)
        if (json.isEmpty()) return null
        return gson.fromJson(json, LoginResponse::class.java)
    }

    /** Stores a login response as JSON; getLoginData reads it back. */
    fun setLoginData(json: String?) {
        putPref(json, KEY_LOGIN_DATA)
    }

    fun clearLoginData() {
        preferences.edit().remove(KEY_LOGIN_DATA).apply()
    }

    fun setBindFacebook(bound: Boolean) {
        putPref(bound, "isBindFacebook")
    }

    fun setBindGoogle(bound: Boolean) {
        putPref(bound, "isBindGoogle")
    }

    fun setBindLine(bound: Boolean) {
        putPref(bound, "isBindLine")
    }

    /** Read back directly from preferences as "isPhoneAuthed" (MainMenuClickListener, RefreshCoroutine). */
    fun setPhoneAuthed(authed: Boolean) {
        putPref(authed, "isPhoneAuthed")
    }

    fun setUserNickname(nickname: String?) {
        putPref(nickname, "userNickname")
    }

    /** Counts login and token attempts across restarts until resetRetryCount. */
    fun incrementRetryCount() {
        putPref(preferences.getInt(KEY_RETRY_COUNT, 0) + 1, KEY_RETRY_COUNT)
    }

    fun resetRetryCount() {
        putPref(0, KEY_RETRY_COUNT)
    }

    fun isRetryLimitReached(): Boolean = preferences.getInt(KEY_RETRY_COUNT, 0) >= RETRY_LIMIT

    /** Stored by AppInitTask under "deviceID". */
    val deviceId: String
        get() = getStringPref("deviceID")

    fun getDeviceMODEL(): String = getStringPref("deviceMODEL")

    fun getDeviceOsVersion(): String = getStringPref("deviceOS")

    fun getAppVersion(): String = getStringPref("app-version")

    fun getVersionCode(): String = getStringPref("versionCode")

    /** The access token sent with every request, stored under "facebookAccessToken". */
    fun getToken(): String = getStringPref("facebookAccessToken")

    /**
     * The board configuration saved as JSON under "gson_alliance" (SaveAllianceCoroutine). Before
     * one is saved this is an empty configuration.
     */
    val allianceConfig: BoardConfig
        get() {
            val json = getStringPref("gson_alliance")
            if (json.isEmpty()) return BoardConfig()
            return gson.fromJson(json, BoardConfig::class.java) ?: BoardConfig()
        }

    /** The board the list shows, "current_allianceid" (MainAllianceSwitchCoroutine); 0 (all articles) when none was chosen. */
    val currentAllianceId: Int
        get() = preferences.getInt("current_allianceid", 0)

    /** The sort chosen in ArticleSortDialog, stored as its label under "article_sort_type"; latest reply by default. */
    val currentArticleSortType: LoginResult
        get() {
            val label = getStringPref("article_sort_type")
            return LoginResult.values().firstOrNull { it.text == label } ?: LoginResult.LATEST_REPLY
        }

    /** The blocked users saved as {"blockedList":[...]} under "blocked_list", or null when none were saved. */
    fun getBlockedList(): BlockedListResponse? {
        val json = getStringPref("blocked_list")
        if (json.isEmpty()) return null
        return gson.fromJson(json, BlockedListResponse::class.java)
    }

    companion object {
        private const val PREFS_NAME = "forum_preferences"
        private const val KEY_LOGIN_DATA = "loginData"
        private const val KEY_RETRY_COUNT = "retryCount"
        private const val RETRY_LIMIT = 5

        @Volatile
        private var holder: TaggedHolder? = null

        @JvmStatic
        fun getInstance(): TaggedHolder =
            holder ?: synchronized(this) {
                holder ?: TaggedHolder(MainApplication.instance.applicationContext).also { holder = it }
            }
    }
}
