/*
 * Opens a prediction page URL when clicked and posts a tracking event. The event names and the
 * order of the two steps depend on mode.
 */
package app.forum.ui

import android.view.View
import app.bridge.AppServiceHub
import app.bridge.WebNavigator

class PredictionClickListener(val goPageUrl: String?,
                              val mode: Int)
    :View.OnClickListener{

    /** From an article's predictions dialog (the forum-function event). */
    constructor(goPageUrl: String?) : this(goPageUrl, 1)

    override fun onClick(view: View) {
        // Mode 0 logs the member-page event before navigating. Every other mode, including 1 from
        // the one-argument constructor, navigates first and then logs the forum-function event.
        when(mode){
            0 ->{
                AppServiceHub.getInstance().postDelayedCallback(
                            "visitMember_prediction",
                            "click_viewKiller_prediction"
                        )
                WebNavigator.getInstance().openUrl(goPageUrl)
            }
            else ->{
                WebNavigator.getInstance().openUrl(goPageUrl)
                AppServiceHub.getInstance().postDelayedCallback(
                        "clickForumFunction",
                        "viewPrediction_killer"
                )
            }
        }
    }
}
