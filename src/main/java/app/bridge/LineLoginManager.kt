package app.bridge

import android.content.Context
import android.content.Intent
import app.forum.data.LineAccount
import com.linecorp.linesdk.LineAccessToken
import com.linecorp.linesdk.LineCredential
import com.linecorp.linesdk.LineProfile
import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.api.LineApiClient
import com.linecorp.linesdk.api.LineApiClientBuilder
import com.linecorp.linesdk.auth.LineLoginApi
import com.linecorp.linesdk.auth.LineLoginResult

/**
 * LINE 登入管理器. 封裝 LINE SDK 的登入結果解析與 access token 取得.
 */
class LineLoginManager(val mContext: Context) {
    // 以 Channel ID 建立的 LINE API client，供取得 access token 與登出使用
    val lineApiClient: LineApiClient? =
        LineApiClientBuilder(mContext, "YOUR_LINE_CHANNEL_ID").build()

    /**
     * Returns an empty string when there is no client, no result, or the token read fails; callers
     * cannot tell these cases apart.
     */
    fun getAccessToken(): String =
        (lineApiClient?.currentAccessToken?.takeIf { it.isSuccess }?.responseData as LineAccessToken?)?.tokenString.orEmpty()

    companion object {
        /** 解析 LINE LoginResult Intent；成功回 LineAccount，任何失敗或缺欄位都回 null. */
        fun parseLoginResult(data: Intent?): LineAccount? {
            if (data == null) return null

            // A missing result becomes an error result, so both cases go through the same status
            // check below.
            val result: LineLoginResult = LineLoginApi.getLoginResultFromIntent(data)
            // Only SUCCESS counts.
            if (result.responseCode != LineApiResponseCode.SUCCESS) {
                return null
            }

            val profile: LineProfile? = result.lineProfile
            val credential: LineCredential? = result.lineCredential
            // Both profile and credential are required; if either is missing the result is null.
            if (profile == null || credential == null) return null

            return LineAccount(profile, credential)
        }
    }
}
