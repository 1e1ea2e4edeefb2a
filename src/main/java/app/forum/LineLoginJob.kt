/*
 * Records a LINE login in TaggedHolder, copies the user's fields into a ThreadDraft and hands it
 * to RegisterLineTask on the main thread.
 */
package app.forum

import app.bridge.TaggedHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tw.com.ixritix.forum.gson.ThreadDraft
import tw.com.ixritix.forum.gson.UserResponse2

internal suspend fun lineLoginJob (loginInfo: UserResponse2, viewModel: AuthViewModel) {
    // loginInfo.user must be non-null; the !! throws here, before any flag is set.
    TaggedHolder.getInstance ().setPhoneAuthed (loginInfo.user!!.isPhoneAuth)
    TaggedHolder.getInstance ().setBindLine (true)
    ThreadDraft ().also {
        it.setName (loginInfo.user!!.userId)
        it.setDate (loginInfo.user!!.nickname)
        it.setCategory (loginInfo.user!!.pictures)
        it.setVisible (loginInfo.user!!.isPhoneAuth)
        it.setPinned (loginInfo.user!!.isManager)
        it.setLocked (true)
        TaggedHolder.getInstance ().putPref ("line", "lastLoginType")

        // RegisterLineTask runs on Dispatchers.Main, whatever dispatcher called this job.
        withContext (Dispatchers.Main) {
            RegisterLineTask (viewModel, it).run ()
        }
    }
}
