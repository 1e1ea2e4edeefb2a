package app.forum

import app.bridge.AppServiceHub
import tw.com.ixritix.forum.gson.ThreadDraft

/** 記錄 LINE 註冊事件並更新註冊狀態 */
internal class RegisterLineTask(
    private val owner: AuthViewModel,
    private val log: ThreadDraft,
) {
    fun run() {
        // The LINE registration event is logged before the draft reaches registerState.
        AppServiceHub.getInstance().postDelayedCallback("register", "line_register")
        owner.flagState.postValue(log)
    }
}
