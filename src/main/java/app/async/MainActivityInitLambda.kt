/*
 * Runs the main screen's setup as one suspending routine: it posts a session-start callback,
 * registers two notification channels, wires the toolbar and drawer toggle, starts the article
 * controller and builds the alliance list adapter. It launches MainActivityStartLambda in the
 * activity's lifecycle scope and does not wait for it, so that routine proceeds separately from
 * the steps after it. If the main activity is reported as the top activity, it pauses 100 ms and
 * then shows the article list. The finished adapter is stored in the activity's pendingData rather
 * than returned.
 */
package app.async

import android.app.NotificationChannel
import android.app.NotificationManager
import android.graphics.Color
import android.view.Gravity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.forum.adapter.AllianceAdapter
import app.bridge.AppServiceHub
import app.bridge.TaggedHolder
import app.camera.ValueWrapper
import de.AppConfig
import app.forum.model.DialogType
import app.consent.DrawerToggle
import app.events.mapping.EventUtils
import app.forum.data.Alliance
import app.forum.data.AllianceList
import util.ViewUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tw.com.ixritix.forum.activity.MainActivity

internal class MainActivityInitLambda(private val activity: MainActivity) {
    suspend fun run() {
        val appServiceHub = AppServiceHub.getInstance()
        appServiceHub.postDelayedCallback("session_start", "")

        // Importance 4 is NotificationManager.IMPORTANCE_HIGH; creating a channel whose ID already
        // exists does not add a second channel, so running this setup again leaves one channel per
        // ID.
        val postNotificationChannel = NotificationChannel(
            "postArticle_channel",
            "追踪發文",
            4
        )
        postNotificationChannel.enableLights(true)
        postNotificationChannel.lightColor = Color.BLUE
        postNotificationChannel.enableVibration(true)
        (ContextCompat.getSystemService(activity, NotificationManager::class.java) as NotificationManager)
            .createNotificationChannel(postNotificationChannel)

        // Same settings as the post channel; only the ID and the visible name differ.
        val replyNotificationChannel = NotificationChannel(
            "replyArticle_channel",
            "回文通知",
            4
        )
        replyNotificationChannel.enableLights(true)
        replyNotificationChannel.lightColor = Color.BLUE
        replyNotificationChannel.enableVibration(true)
        (ContextCompat.getSystemService(activity, NotificationManager::class.java) as NotificationManager)
            .createNotificationChannel(replyNotificationChannel)

        val toolbar = activity.bindingMain.toolbar
        ViewUtils.setupToolbar(toolbar)
        activity.setToolbar(activity.bindingMain.toolbar)

        // articleController is nullable; when it is null the start call is skipped.
        val controller = activity.articleController
        controller?.start()

        activity.lifecycleScope.launch {
            MainActivityStartLambda(activity).run()
        }

        val drawerLayout = activity.binding.drawerLayout
        val toolbar2 = activity.bindingMain.toolbar
        val drawerToggle = DrawerToggle(activity, drawerLayout, toolbar2)
        activity.binding.drawerLayout.setDrawerListener(drawerToggle)
        // Sync the toggle's indicator with the current drawer state
        val toggleDrawerLayout = drawerToggle.drawerLayout
        // Passing 1.0 when the start drawer is open and 0.0 when it is closed sets the toggle's
        // slide position to match the drawer.
        if (toggleDrawerLayout.isDrawerOpen(Gravity.START)) {
            drawerToggle.onSlide(1.0f)
        } else {
            drawerToggle.onSlide(0.0f)
        }
        // The description names the action a tap would take: the close string while the drawer is
        // open, the open string otherwise.
        val stringRes =
            if (toggleDrawerLayout.isDrawerOpen(Gravity.START)) drawerToggle.closeStringRes else drawerToggle.openStringRes
        val holder = drawerToggle.toolbarHelper
        val icon = drawerToggle.arrowDrawable
        (holder.primary as Toolbar).navigationIcon = icon
        holder.setNavigationDescription(stringRes)

        val activityClassName = MainActivity::class.java.name
        val isTopActivity = EventUtils.isTopActivity(activityClassName)
        // The delay suspends only this coroutine, so the steps below it also wait the 100 ms when
        // the activity is on top.
        if (isTopActivity) {
            delay(100L)
            MainActivity.showArticleList(activity)
        }

        val context = activity.baseContext
        val recyclerView = activity.bindingMain.rvAllianceList
        // Insertion order sets the list order: sport IDs, non-sport IDs, carry-on IDs, the
        // all-articles entry with ID 0, then hidden IDs.
        val alliances = AllianceList()
        val n = TaggedHolder.getInstance()
        val allianceConfig = n.allianceConfig
        for (sportId in allianceConfig.sportIds()) {
            val name = allianceConfig.getAllianceNameShort(sportId)
            alliances.addAlliance(Alliance(sportId, name))
        }
        for (sportId in allianceConfig.nonSportIds()) {
            val name = allianceConfig.getAllianceNameShort(sportId)
            alliances.addAlliance(Alliance(sportId, name))
        }

        for (sportId in allianceConfig.carryonIds()) {
            val name = allianceConfig.getAllianceNameShort(sportId)
            alliances.addAlliance(Alliance(sportId, name))
        }

        val serviceHub = AppConfig.serviceHub
        val allSportsName = "全部文章"
        // This entry uses ID 0 and is placed after the carry-on group and before the hidden group.
        alliances.addAlliance(Alliance(0, allSportsName))
        for (sportId in allianceConfig.hiddenIds()) {
            val name = allianceConfig.getAllianceNameShort(sportId)
            alliances.addAlliance(Alliance(sportId, name))
        }

        val dialogType = DialogType.MAIN_ACTIVITY
        val valueWrapperLambda = ValueWrapper(7, activity)
        // Code that reads pendingData before this routine reaches this line sees the earlier
        // value, not this adapter.
        activity.pendingData =
            AllianceAdapter(
                context,
                recyclerView,
                alliances,
                dialogType,
                valueWrapperLambda
            )
    }
}
