/*
 * Dispatches clicks on the player search screen by action code. 0 closes the screen, 1 clears the
 * search field, 2 opens the login screen for a result, and any other code retries loading. Each
 * code except 0 also posts a userSearch event to the service hub.
 */
package app.async

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.android.material.textfield.TextInputEditText
import app.bridge.AppServiceHub
import tw.com.ixritix.forum.activity.LoginActivity
import tw.com.ixritix.forum.activity.PlayerSearchActivity

/**
 * PlayerSearchActivity 的通用 OnClickListener。透過 [action] 分派點擊行為。
 */
class PlayerSearchClickListener(
    private val activity: PlayerSearchActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> activity.finish()

            1 -> {
                (activity.bindingMain.searchInput as TextInputEditText).setText("")
                AppServiceHub.getInstance()
                    .postDelayedCallback("userSearch", "click_textField_clear")
            }

            2 -> {
                AppServiceHub.getInstance()
                    .postDelayedCallback("userSearch", "click_promoteLoginText")
                val transferData = Bundle()
                // Both fixed integer codes go to LoginActivity in one bundle under activityFrom
                // and loginFrom.
                transferData.putInt(
                    "activityFrom",
                    1011
                )
                transferData.putInt(
                    "loginFrom",
                    1000004
                )
                val loginIntent = Intent(activity, LoginActivity::class.java)
                loginIntent.putExtras(transferData)
                // The login result comes back to the activity under request code 1012.
                activity.startActivityForResult(loginIntent, 1012)
            }

            else -> {
                AppServiceHub.getInstance()
                    .postDelayedCallback("userSearch", "click_loadFailure_retry")
                // Retry first empties the view model's section cache, then reloads the current tab
                // with the pending keyword and 1 as the second argument.
                activity.playerSearchViewModel.sectionCache.clear()
                activity.loadPlayers(activity.currentTab, 1, activity.pendingKeyword)
            }
        }
    }
}
