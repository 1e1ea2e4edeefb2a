/*
 * Routes one asynchronous result back to PostArticleActivity, with caseIndex, fixed at
 * construction, choosing how the untyped argument is cast and handled. Cases 0 and 2 take a
 * Boolean video flag, case 1 a ReplyResult, case 3 a PostArticleResult and any other index a
 * ReplyArticleResult. The post and reply branches share one pattern: dismiss progress, finish with
 * a result code on success, else show the server error or dispatch the first non-null failure
 * event.
 */
package app.async

import app.bridge.AppServiceHub
import app.forum.data.PostArticleResult
import app.forum.data.ReplyArticleResult
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.activity.PostArticleActivity
import tw.com.ixritix.forum.gson.ReplyResult
import util.ViewUtils

class PostArticleCallback(
    val activity: PostArticleActivity,
    val caseIndex: Int,
) : Function1<Any?, Unit> {

    /**
     * The argument type must match caseIndex; a mismatched argument throws ClassCastException, and
     * a null p1 fails the non-null casts.
     */
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            // The error dialog is shown only when the flag is true.
            0 -> {
                val isVideo = p1 as Boolean
                if (isVideo) {
                    activity.showErrorDialog("上傳失敗，逾時，請重新上傳")
                }
            }

            1 -> {
                val response = p1 as ReplyResult
                activity.handleResponse(response)
            }

            // Hides the numeric progress bar only when the upload was not a video.
            2 -> {
                val isVideo = p1 as Boolean
                if (!isVideo) {
                    ViewUtils.hide(activity.bindingMain.numberProgressBar)
                }
            }

            3 -> {
                val postResult = p1 as PostArticleResult

                postResult.let {
                    activity.dismissProgress()
                    // A null gsonForumPost or null isPost counts as failure; success logs the
                    // confirm action and finishes with result 2002.
                    if (it.gsonForumPost?.isPost ?: false) {
                        AppServiceHub.getInstance()
                            .postDelayedCallback(
                                activity.getString(R.string.log_action_clickForumFunction),
                                activity.getString(R.string.log_remark_postConfirm))
                        PostArticleActivity.finishWithResult(activity, 2002)
                    } else {
                        (it.gsonForumPost?.error?.isNotEmpty() ?: false).let { hasError ->
                            if (hasError) {
                                activity.showErrorDialog(postResult.postId)
                            } else {
                                // Failure events are tried in order: personal error, then
                                // not-logged-in, which resubmits the request, then API error code;
                                // if all are null, nothing more happens.
                                it.personalErrorEvent?.let { holder ->
                                    activity.onApiFailed(holder)
                                } ?: it.apiNotLoginEvent?.let { event ->
                                    PostArticleActivity.resubmitRequest(activity, event)
                                } ?: it.apiErrorEvent?.let { code ->
                                    activity.showErrorByCode(code.value)
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                val replyResult = p1 as ReplyArticleResult

                replyResult.let {
                    activity.dismissProgress()
                    if (it.gsonForumReply?.isReply ?: false) {
                        AppServiceHub.getInstance()
                            .postDelayedCallback(
                                activity.getString(R.string.log_action_clickForumFunction),
                                activity.getString(R.string.log_remark_replyConfirm))
                        PostArticleActivity.finishWithResult(activity, 2003)
                    } else {
                        (it.gsonForumReply?.error?.isNotEmpty() ?: false).let { hasError ->
                            if (hasError) {
                                activity.showErrorDialog(replyResult.postId)
                            } else {
                                // Same order as the post branch, but when every event is null it
                                // falls back to handleResponse on gsonForumReply; success above
                                // uses code 2003.
                                it.personalErrorEvent?.let { holder ->
                                    activity.onApiFailed(holder)
                                } ?: it.apiNotLoginEvent?.let { event ->
                                    PostArticleActivity.resubmitRequest(activity, event)
                                } ?: it.apiErrorEvent?.let { code ->
                                    activity.showErrorByCode(code.value)
                                } ?: activity.handleResponse(replyResult.gsonForumReply!!)
                            }
                        }
                    }
                }
            }

        }
    }
}
