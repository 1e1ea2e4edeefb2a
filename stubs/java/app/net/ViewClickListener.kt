// Stand-in for one of Google Sign-In's internal stores under the merged name ViewClickListener: built with the
// application context and the sign-in options (ScriptScope.getInstance). No member is called.
package app.net

import android.content.Context
import i6.ArticleConfig

class ViewClickListener(@JvmField val context: Context, @JvmField val config: ArticleConfig)
