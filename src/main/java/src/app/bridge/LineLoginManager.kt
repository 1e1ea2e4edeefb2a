package app.bridge

import android.content.Context
import android.content.Intent
import app.forum.data.LineAccount
import com.linecorp.linesdk.LineAccessToken
import com.linecorp.linesdk.LineApiError
import com.linecorp.linesdk.LineCredential
import com.linecorp.linesdk.LineProfile
import com.linecorp.linesdk.api.LineApiClientBuilder
import com.linecorp.linesdk.auth.LineLoginResult
import com.linecorp.linesdk.auth.internal.LineAuthenticationActivity

/**
 * LINE 登入管理器. 封裝 LINE SDK 的登入結果解析與 access token 取得.
 */
class LineLoginManager(val mContext: Context) {
    // 以 Channel ID 建立的 LINE API client，供取得 access token 與登出使用
    val lineApiClient: ub.a_2? =
        LineApiClientBuilder(mContext, "YOUR_LINE_CHANNEL_ID").build()

    /**
     * Returns an empty string when there is no client, no result, or the d() check fails; callers
     * cannot tell these cases apart.
     */
    fun getAccessToken(): String =
        (lineApiClient?.b()?.takeIf { it.d() }?.c() as LineAccessToken?)?.b.orEmpty()

    companion object {
        /** 解析 LINE LoginResult Intent；成功回 LineAccount，任何失敗或缺欄位都回 null. */
        fun parseLoginResult(data: Intent?): LineAccount? {
            if (data == null) return null

            // 讀取靜態欄位（值未使用）
            LineAuthenticationActivity.e
            // A missing extra becomes an error result, so both cases go through the same status
            // check below.
            val result = data.getParcelableExtra<LineLoginResult>("authentication_result")
                ?: LineLoginResult.a(tb.b_2.INTERNAL_ERROR, LineApiError("Authentication result is not found."))
            // Only ordinal 0 of result.b counts as success, so reordering that enum changes this
            // test.
            if (result.b.ordinal != 0) {
                return null
            }

            val profile: LineProfile? = result.d
            val credential: LineCredential? = result.j
            // Both profile and credential are required; if either is missing the result is null.
            if (profile == null || credential == null) return null

            return LineAccount(profile, credential)
        }
    }
}
