/*
 * LINE login profile and credential; accessToken is null whenever the credential or its token is.
 */
package app.forum.data

import com.linecorp.linesdk.LineCredential
import com.linecorp.linesdk.LineProfile

data class LineAccount(
    val profile: LineProfile?,
    val credential: LineCredential?
) {
    val accessToken: String? get() = credential?.accessToken?.tokenString
}
