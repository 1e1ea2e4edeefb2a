/*
 * A single class implements seven interfaces, and some of its behaviour depends on the integer
 * kind fixed when it is built. Its instance methods supply an executor or the RemoteConfigManager
 * instance, compare two version numbers, turn a JSON user object into the current Facebook
 * Profile, and return fixed endpoint strings; the remaining overrides do nothing. The companion
 * object holds static helpers that are independent of any instance: enum-to-resource and
 * enum-to-key mappings, emoji-aware deletion around the cursor, an MD5 digest, event-name
 * validation and a share-content-to-mode mapping. The only state these helpers share is the
 * collection read from g4.e_2.j, which checkEventName uses both as its lock and as its record of
 * accepted names.
 */
package app.social.login

import android.animation.ValueAnimator
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.Selection
import androidx.emoji2.text.EmojiSpan
import com.facebook.Profile
import com.facebook.share.model.ShareCameraEffectContent
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.model.ShareMediaContent
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.model.ShareStoryContent
import com.facebook.share.model.ShareVideoContent
import com.google.firebase.perf.config.RemoteConfigManager
import app.forum.model.ForumPage
import search.SearchSection
import org.json.JSONObject
import tw.com.ixritix.forum.R
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.concurrent.Executors

/**
 * kind is the only field and it never changes; the secondary constructors fix it at 17, 19 or 4,
 * while get() only tests for 15, so any other value takes the RemoteConfigManager branch.
 */
class AppUtils(@JvmField val kind: Int) : b7.d_2, f4.d_2, x4.y0_2, m9.a_2, q5.b_2, p6.h_2, lc.a_2 {

    constructor(dependency: ae.d_2) : this(17)

    /**
     * Before the constructor returns, it calls g on the given quirks with the u.f class and
     * discards the result.
     */
    constructor(quirks: r.h1_2) : this(19) {
        quirks.g(u.f::class.java)
    }

    constructor(values: IntArray, animator: ValueAnimator) : this(4)

    override fun w(paramBundle: Bundle?) {

    }

    // kind 為 15 時提供單執行緒的 executor，其餘提供 RemoteConfigManager
    override fun get(): Any {
        return when (kind) {
            // A new single-thread executor is created on every call, so two calls with kind 15
            // never share a thread.
            15 -> b0.f(Executors.newSingleThreadExecutor())
            else -> RemoteConfigManager.getInstance()
                .apply { b0.g_2.h(this) }
        }
    }

    // 本地與遠端版本皆為 0 時為 0，本地版本較高或相同為 -1，遠端版本較高為 1
    override fun h(context: Context, versionName: String, versionCodeHandler: b7.b_2): b7.c_2 {
        // Worked cases: a=3 and b=5 give c=1; a=5 and b=0 give c=-1; a=4 and b=4 give c=-1,
        // because ties go to -1; only a=0 and b=0 give c=0.
        val result = b7.c_2()
        result.a = versionCodeHandler.i(context, versionName)
        result.b = versionCodeHandler.k(context, versionName, true)
        if ((result.a != 0) || (result.b != 0))
            result.c = if (result.a >= result.b) {
                -1
            } else {
                1
            }
        else
            result.c = 0
        return result
    }

    override fun a(result: m6.k_2?): Any? {
        return null
    }

    override fun b(userInfo: JSONObject?) {
        if (userInfo == null) {
            return
        }
        val id = userInfo.optString("id") ?: return
        val link = userInfo.optString("link")
        // Passing null as the default makes picture null when the key is missing, so a missing
        // picture is never parsed into a Uri.
        val picture = userInfo.optString("profile_picture", null)
        val profile = Profile(
            id,
            userInfo.optString("first_name"),
            userInfo.optString("middle_name"),
            userInfo.optString("last_name"),
            userInfo.optString("name"),
            if (link != null) Uri.parse(link) else null,
            if (picture != null) Uri.parse(picture) else null
        )
        // The new profile replaces any current profile, and nothing is compared with the existing
        // one first.
        Profile.setCurrentProfile(profile)
    }

    override fun j(): String {
        return "fb_extend_sso_token"
    }

    override fun d(): String {
        return "oauth/access_token"
    }

    override fun c(paramFacebookException: f4.o_2?) {
        val str = "Got unexpected exception: ".plus(paramFacebookException)
    }

    // q5.b_2 and lc.a_2, the library interfaces this class implements beside AppServiceHub: no work here.
    override fun a() {
    }

    override fun c(): String = ""

    override fun e(error: Int) {
    }

    override fun f(value: Long, text: String?) {
    }

    object AppConstants {
        /** The request code PlayerSearchActivity starts the login screen with; its result (2009) reloads the screen. */
        const val GPS_REQUEST_CODE = 1012
    }

    companion object {
        /**
         * The when has no else branch, so adding a SearchSection constant stops compilation until
         * it is mapped here and in getSearchSectionKey.
         */
        @JvmStatic
        fun getSearchSectionTitle(section: SearchSection): Int {
            return when (section) {
                SearchSection.SEARCHRESULT -> R.string.player_search_results
                SearchSection.RECENTSEARCH -> R.string.player_search_recent_search
                SearchSection.RECENTVISIT -> R.string.player_search_recent_visit
                SearchSection.HOTUSERS -> R.string.player_search_hot_users
            }
        }
        
        @JvmStatic
        fun getSearchSectionKey(section: SearchSection): String {
            return when (section) {
                SearchSection.SEARCHRESULT -> "searchResults"
                SearchSection.RECENTSEARCH -> "searchHistory"
                SearchSection.RECENTVISIT -> "latestView"
                SearchSection.HOTUSERS -> "tradingUsers"
            }
        }
        
        @JvmStatic
        fun getProfilePageKey(page: ForumPage): String {
            return when (page) {
                ForumPage.OVERVIEW -> "overview"
                ForumPage.POST -> "posts"
                ForumPage.REPLY -> "replies"
                ForumPage.THANKS -> "thanksPosts"
            }
        }

        @JvmStatic
        fun getProfileTabKey(page: ForumPage): String {
            return when (page) {
                ForumPage.OVERVIEW -> "tabOverview"
                ForumPage.POST -> "tabPost"
                ForumPage.REPLY -> "tabReply"
                ForumPage.THANKS -> "tabThanks"
            }
        }

        @JvmStatic
        fun deleteEmojiAround(inputConnectionHelper: a2.b_2, text:Editable?, beforeLength:Int, afterLength:Int, skipEmoji:Boolean): Boolean {
            var beforeI = beforeLength
            var afterI = afterLength
            var b = false // 記錄是否刪除到 emoji
            if (text != null && afterI >= 0 && beforeI >= 0) {
                // 沒有選擇的字
                var selectionStart = Selection.getSelectionStart(text)
                var selectionEnd = Selection.getSelectionEnd(text)
                if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                    var end = -1

                    // With skipEmoji, the lengths count code points rather than chars, so a
                    // surrogate pair counts as one and a malformed pair aborts the deletion.
                    if (skipEmoji) {
                        val needAddChar = Math.max(beforeI, 0)
                        val ot = text.length
                        if (selectionStart >= 0 && ot >= selectionStart && needAddChar >= 0) {
                            var num = needAddChar
                            var pos = selectionStart
                            var docs = false
                            // Walks backward; a low surrogate sets docs and must be followed by a
                            // high one. Example: in "ab😀" with the cursor at 4 and beforeLength 1,
                            // pos 3 is low, pos 2 is high, and the start becomes 2.
                            label@ while (num != 0) {
                                if (--pos < 0) {
                                    // reached the beginning of the string; an unpaired
                                    // surrogate there gives -1
                                    pos = if (docs) -1 else 0
                                    break@label
                                }
                                val i = text[pos]
                                if (docs) {
                                    if (Character.isHighSurrogate(i)) {
                                        num--
                                        docs = false
                                    } else {
                                        pos = -1
                                        break@label
                                    }
                                } else {
                                    if (!Character.isSurrogate(i)) {
                                        num--
                                    } else if (Character.isHighSurrogate(i)) {
                                        pos = -1
                                        break@label
                                    } else {
                                        docs = true
                                    }
                                }
                            }
                            selectionStart = pos
                        } else {
                            selectionStart = -1
                        }
                        val needAddCharAfter = Math.max(afterI, 0)
                        end = text.length
                        if (selectionEnd >= 0 && end >= selectionEnd && needAddCharAfter >= 0) {
                            var num = needAddCharAfter
                            var pos = selectionEnd
                            var docs = false
                            // Walks forward; a high surrogate must be followed by a low one.
                            // Example: in "😀c" with the cursor at 0 and afterLength 1, pos becomes
                            // 1 and then 2, so the end is 2.
                            label@ while (num != 0) {
                                if (pos >= end) {
                                    // reached the end of the string, but there was an unpaired surrogate there
                                    if (docs) {
                                        pos = -1
                                    }
                                    // Running out of text leaves pos at the text length, so a
                                    // short tail still yields a usable end.
                                    break@label
                                }
                                val i = text[pos]
                                if (docs) {
                                    if (Character.isLowSurrogate(i)) {
                                        num--
                                        pos++
                                        docs = false
                                    } else {
                                        pos = -1
                                        break@label
                                    }
                                } else {
                                    if (!Character.isSurrogate(i)) {
                                        num--
                                        pos++
                                    } else if (Character.isLowSurrogate(i)) {
                                        pos = -1
                                        break@label
                                    } else {
                                        docs = true

                                        pos++
                                    }
                                }
                            }
                            end = pos
                        } else {
                            end = -1
                        }
                        // A -1 from either walk means an unpaired surrogate, and the method
                        // returns before any span lookup or deletion.
                        if (selectionStart == -1 || end == -1) {
                            return false
                        }
                    } else {
                        // Without skipEmoji, the lengths are plain char counts clamped to the text
                        // bounds, so a pair can be cut in half here; the span widening below still
                        // deletes whole emoji.
                        selectionStart = Math.max(selectionStart - beforeI, 0)
                        end = Math.min(selectionEnd + afterI, text.length)
                    }
                    val spans = text.getSpans(selectionStart, end, EmojiSpan::class.java)
                    if (spans != null && spans.size > 0) {
                        for (span in spans) {
                            val s = text.getSpanStart(span)
                            val e = text.getSpanEnd(span)
                            // Spans can reach past the computed range, so start and end are
                            // widened to the outermost span edges before deleting.
                            selectionStart = Math.min(s, selectionStart)
                            end = Math.max(e, end)
                        }
                        selectionStart = Math.max(selectionStart, 0)
                        selectionEnd = Math.min(end, text.length)
                        // The delete sits between beginBatchEdit and endBatchEdit on the helper,
                        // with no other edit in between.
                        inputConnectionHelper.beginBatchEdit()
                        text.delete(selectionStart, selectionEnd)
                        inputConnectionHelper.endBatchEdit()
                        b = true
                    }
                }
            }
            return b
        }

        /**
         * Transform a string to md5
         *
         */
        @JvmStatic
        fun md5Hex(str: String): String {
            try {
                val digest = MessageDigest.getInstance("MD5")
                val bytes = str.toByteArray(Charset.forName("UTF-8"))
                digest.update(bytes, 0, bytes.size)
                return o4.e_2.a(digest.digest())
            } catch (e: NoSuchAlgorithmException) {
                return "0"
            } catch (e: UnsupportedEncodingException) {
                return "1"

            }

        }

        @JvmStatic
        fun checkEventName(name: String?) {
            val lock = g4.e_2.j
            if (name == null || name.length == 0 || name.length > 40) {
                val formatString = "Identifier '%s' must be less than %d characters"
                val errorString = String.format(
                    Locale.ROOT, formatString,
                    name ?: "<None Provided>", 40
                )
                throw f4.o_2(errorString)
            }

            var alreadySeen: Boolean
            // The membership test and the later add are in separate synchronized blocks, so two
            // threads can both validate the same new name; both then add it.
            synchronized(lock) {
                alreadySeen = lock.contains(name)
            }

            // Names already in the collection skip the regex entirely, so each distinct name is
            // matched against it only once unless two threads race.
            if (!alreadySeen) {
                // The first character must be a letter, digit or underscore, and later ones may
                // also be a space or hyphen: "my event-1" passes, while " event" and "-x" throw.
                if (!Regex("^[0-9a-zA-Z_]+[0-9a-zA-Z _-]*$").matches(name)) {
                    val formatString =
                        "Skipping event named '%s' due to illegal name - must be under 40 chars and alphanumeric, _, - or space, and not start with a space or hyphen."
                    val errorString = String.format(formatString, name)
                    throw f4.o_2(errorString)
                }
                synchronized(lock) { lock.add(name) }
            }
        }

        @JvmStatic
        fun shareModeForContent(cls: Class<*>): x4.j_2? {
            return if (ShareLinkContent::class.java.isAssignableFrom(cls)) {
                h5.h_2.SHARE_DIALOG
            } else if (SharePhotoContent::class.java.isAssignableFrom(cls)) {
                h5.h_2.PHOTOS
            } else if (ShareVideoContent::class.java.isAssignableFrom(cls)) {
                h5.h_2.VIDEO
            } else if (ShareMediaContent::class.java.isAssignableFrom(cls)) {
                h5.h_2.MULTIMEDIA
            } else if (ShareCameraEffectContent::class.java.isAssignableFrom(cls)) {
                h5.a_2.SHARE_CAMERA_EFFECT
            } else if (ShareStoryContent::class.java.isAssignableFrom(cls)) {
                h5.k_2.SHARE_STORY_ASSET
            } else null
        }
    }

}
