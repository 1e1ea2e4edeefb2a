package tw.com.ixritix.forum.api

import android.content.Context

/** The member pages' repository (MemberViewModel's memberRepository), built per screen. */
class ForumApi(val context: Context)
