/*
 * Runs the action for one main-menu entry on each click, with menuId fixed at construction
 * choosing the branch. Most actions launch a coroutine on the activity's lifecycleScope, start
 * another screen with extras and a slide transition, or hand a URL to WebNavigator. Many also post
 * a pair of strings through AppServiceHub.postDelayedCallback. Several entries check login state
 * through the activity's loginHelper and send signed-out users to openLogin, and two ignore the
 * click while the main progress bar is visible. Activity fields read with !! (navHelper,
 * loginHelper, login data) must be ready before those entries are clicked.
 */
package app.async

import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.lifecycleScope
import app.bridge.AppServiceHub
import app.bridge.TaggedHolder
import app.bridge.WebNavigator
import kotlinx.coroutines.launch
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.activity.ContactUsActivity
import tw.com.ixritix.forum.activity.MainActivity
import tw.com.ixritix.forum.activity.MemberActivity
import tw.com.ixritix.forum.activity.NotificationActivity
import tw.com.ixritix.forum.activity.PhoneAuthActivity
import tw.com.ixritix.forum.activity.PlayerSearchActivity
import tw.com.ixritix.forum.activity.PostArticleActivity
import tw.com.ixritix.forum.activity.RulesActivity
import tw.com.ixritix.forum.activity.SettingsActivity
import ui.binding.ActivityMainBinding

class MainMenuClickListener(
    val activity: MainActivity,
    val menuId: Int
) : View.OnClickListener {

    /**
     * Only case 2 reads v, and it must be non-null there. Every other branch ignores the clicked
     * view.
     */
    override fun onClick(v: View?) {
        val binding: ActivityMainBinding
        var intent: Intent
        // Any menuId above 15, or a negative one, lands in else and opens the other app or its
        // store page.
        when (menuId) {
            0 -> {
                activity.lifecycleScope.launch { MainMenuLaunchTask(activity).run() }
            }

            1 -> {
                // The event is posted before the dialog opens, so it is recorded even if showing
                // fails.
                AppServiceHub.getInstance()
                    .postDelayedCallback("clickMainMenuButton", "editProfilePic")
                val showBrowserDialog = activity.navHelper!!
                val fragmentManager = activity.supportFragmentManager
                showBrowserDialog.show(fragmentManager, activity.navHelper!!.tag)
            }

            2 -> {
                activity.lifecycleScope.launch { MainRefreshLambda(activity, v!!)() }
            }

            3 -> {
                activity.closeMenu()
                AppServiceHub.getInstance().postDelayedCallback("userSearch", "enter")
                intent = Intent()
                // Signed-out users still reach the search screen, just without the logged-in
                // user's ID in the "userid" extra.
                val loginHelper = activity.loginHelper!!
                intent.putExtra(
                    "userid",
                    if (loginHelper.isLoggedIn())
                        TaggedHolder.getInstance().getLoginData()!!.getUser().getUserId()
                    else ""
                )

                // This uses the same "from" value and request code 1004 as the post-article path
                // in case 4, so both results come back under 1004.
                intent.putExtra("from", 111100001)
                intent.setClass(activity, PlayerSearchActivity::class.java)
                activity.startActivityForResult(intent, 1004)
                activity.overridePendingTransition(
                    R.anim.slide_from_bottom,
                    R.anim.slide_to_top
                )
            }

            4 -> {
                activity.closeMenu()
                val loginHelper = activity.loginHelper!!
                // Posting needs two gates in order: a login, then the "isPhoneAuthed" flag. Only
                // when both pass does the post-article screen open.
                if (!loginHelper.isLoggedIn()) {
                    activity.openLogin("main")
                } else {
                    activity.loginHelper!!
                    // A missing key reads as false, so a user with no stored flag is sent to phone
                    // authentication.
                    if (!(TaggedHolder.getInstance().preferences as SharedPreferences)
                            .getBoolean("isPhoneAuthed", false)
                    ) {
                        val bundle = Bundle()
                        // These extras tell the phone-auth screen where it was opened from. Its
                        // result returns under request code 1006, separate from the 1004 used for
                        // posting.
                        bundle.putInt("activityFrom", 1001)
                        bundle.putString("target", "main")
                        intent = Intent(activity, PhoneAuthActivity::class.java)
                        intent.putExtras(bundle)
                        activity.startActivityForResult(intent, 1006)
                    } else {
                        intent = Intent()
                        intent.putExtra(
                            "allianceid",
                            TaggedHolder.getInstance().currentAllianceId
                        )
                        intent.putExtra("from", 111100001)
                        intent.setClass(activity, PostArticleActivity::class.java)
                        activity.startActivityForResult(intent, 1004)
                        activity.overridePendingTransition(
                            R.anim.slide_from_bottom,
                            R.anim.slide_to_top
                        )
                    }
                }
            }

            5 -> {
                binding = activity.bindingMain
                // While the progress bar is showing, the click is dropped entirely and the menu
                // stays open.
                if (!(binding.progressBar as ProgressBar).isShown()) {
                    activity.closeMenu()
                    val loginHelper = activity.loginHelper
                    // Unlike cases 3 and 4, a null loginHelper does not throw here. It skips the
                    // login redirect and opens notifications.
                    if (loginHelper != null && !loginHelper.isLoggedIn()) {
                        activity.openLogin("main")
                    } else {
                        AppServiceHub.getInstance().postDelayedCallback("clickMessageBox", "enter")
                        intent = Intent()
                        // Both unread counts are copied from the view model at click time, so the
                        // notification screen starts with the values current at that moment.
                        val replyNotifyCount = activity.mainViewModel.replyNotifyCount
                        intent.putExtra("replyNotifyCount", replyNotifyCount)
                        val tracingNotifyCount = activity.mainViewModel.tracingNotifyCount
                        intent.putExtra("tracingNotifyCount", tracingNotifyCount)
                        intent.setClass(activity, NotificationActivity::class.java)
                        activity.startActivityForResult(intent, 1010)
                        activity.overridePendingTransition(
                            R.anim.slide_from_right,
                            R.anim.slide_to_left
                        )
                    }
                }
            }

            6 -> {
                // ShowSortFragment is passed as the coroutine block itself, so it runs as the
                // coroutine body on lifecycleScope.
                activity.lifecycleScope.launch(block = ShowSortFragment(activity))
            }

            7 -> {
                // A null dataHelper, a null url or an empty url all leave the click with no
                // effect.
                val url = activity.dataHelper?.let { it.url }
                if (url != null && url.length > 0) {
                    WebNavigator.getInstance().processUrl(url)
                }
            }

            8 -> {
                // Cases 8 and 9 differ only in the openLogin argument and the event name. Here the
                // screen opens before the event is posted.
                activity.openLogin("main")
                AppServiceHub.getInstance()
                    .postDelayedCallback("clickMainMenuButton", "goto_LoginPage")
            }

            9 -> {
                activity.openLogin("register")
                AppServiceHub.getInstance()
                    .postDelayedCallback("clickMainMenuButton", "goto_RegisterPage")
            }

            10 -> {
                binding = activity.bindingMain
                if (!(binding.progressBar as ProgressBar).isShown()) {
                    // The event is posted before the login check, so signed-out clicks are also
                    // recorded.
                    AppServiceHub.getInstance()
                        .postDelayedCallback("clickMainMenuButton", "goto_visitMember")
                    activity.closeMenu()
                    val loginHelper = activity.loginHelper
                    if (loginHelper != null && !loginHelper.isLoggedIn()) {
                        activity.openLogin("main")
                    } else {
                        // All three extras come from the stored login data, which must be non-null
                        // whenever loginHelper reports a login.
                        intent = Intent()
                        intent.putExtra(
                            "userid",
                            TaggedHolder.getInstance().getLoginData()!!.getUser().getUserId()
                        )
                        intent.putExtra(
                            "nickname",
                            TaggedHolder.getInstance().getLoginData()!!.getUser().getNickname()
                        )
                        intent.putExtra(
                            "avatar",
                            TaggedHolder.getInstance().getLoginData()!!.getUser().getAvatarUrl()
                        )
                        intent.setClass(activity, MemberActivity::class.java)
                        // Unlike the other screens opened with extras, the member screen is
                        // started without a request code, so it returns no result.
                        activity.startActivity(intent)
                        activity.overridePendingTransition(
                            R.anim.slide_from_right,
                            R.anim.slide_to_left
                        )
                    }
                }
            }

            11 -> {
                // Cases 11 to 13 neither close the menu nor check login. They open the screen
                // first and post the event after.
                activity.startActivity(
                    Intent().setClass(activity, SettingsActivity::class.java)
                )
                AppServiceHub.getInstance()
                    .postDelayedCallback("clickMainMenuButton", "openSettingPage")
            }

            12 -> {
                activity.startActivity(
                    Intent().setClass(activity, RulesActivity::class.java)
                )
                AppServiceHub.getInstance()
                    .postDelayedCallback("clickMainMenuButton", "rules")
            }

            13 -> {
                activity.startActivity(
                    Intent().setClass(activity, ContactUsActivity::class.java)
                )
                AppServiceHub.getInstance()
                    .postDelayedCallback("clickMainMenuButton", "contactUs")
            }

            14 -> {
                AppServiceHub.getInstance()
                    .postDelayedCallback("clickMainMenuButton", "gotoWeb")
                // The address comes from a string resource, so it can be changed per build without
                // touching this code.
                WebNavigator.getInstance().openUrl(activity.getString(R.string.url_web_ixritix))
            }

            // Unlike case 14, this entry posts no event.
            15 -> {
                WebNavigator.getInstance().openUrl(
                    activity.getString(R.string.url_web_utos)
                )
            }

            else -> {
                // isUseBackDoor chooses between launching the installed package's entry activity
                // and viewing its store listing.
                if (activity.isUseBackDoor) {
                    AppServiceHub.getInstance()
                        .postDelayedCallback("clickMainMenuButton", "remark_gotoAPP_open")
                    activity.startActivity(
                        activity.packageManager.getLaunchIntentForPackage("com.ixritix.ps")
                    )
                } else {
                    AppServiceHub.getInstance()
                        .postDelayedCallback("clickMainMenuButton", "remark_gotoAPP_install")
                    activity.startActivity(
                        Intent().apply {
                            // A VIEW intent with a market: URI is handled by whichever installed
                            // store app claims that scheme.
                            action = "android.intent.action.VIEW"
                            data = Uri.parse("market://details?id=com.ixritix.ps")
                        }
                    )
                }
            }
        }

    }
}
