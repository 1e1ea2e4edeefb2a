package tw.com.ixritix.forum

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.bridge.TaggedHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import tw.com.ixritix.forum.activity.MainActivity

/** Job 2: the board chooser opened from the main screen's board label, against the forum server stand-in. */
@RunWith(RobolectricTestRunner::class)
class BoardChooserTest {

    private fun waitUntil(what: String, done: () -> Boolean) = TestLogin.waitFor(what, done)

    private fun hasText(v: View, text: String): Boolean = v is TextView && v.text.toString() == text ||
        v is ViewGroup && (0 until v.childCount).any { hasText(v.getChildAt(it), text) }

    private fun listShows(activity: MainActivity, title: String): Boolean {
        val list = activity.findViewById<RecyclerView>(R.id.recycler_article_list) ?: return false
        return (0 until list.childCount).any { hasText(list.getChildAt(it), title) }
    }

    /** The main screen once the server's board config is stored (the start fetches it). */
    private fun startWithBoards(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        waitUntil("the board config") { TaggedHolder.getInstance().allianceConfig.group != null }
        waitUntil("the seeded list") { listShows(activity, "道奇新球季展望") }
        return activity
    }

    private fun openChooser(activity: MainActivity): DialogFragment {
        activity.bindingMain.gameTime.performClick()
        ShadowLooper.idleMainLooper()
        return activity.supportFragmentManager.findFragmentByTag("board_choose_dialog_fragment") as DialogFragment
    }

    /** The board button showing [name] in the chooser's [gridId] grid. */
    private fun boardButton(dialog: DialogFragment, gridId: Int, name: String): View {
        val grid = dialog.requireView().findViewById<RecyclerView>(gridId)!!
        var button: View? = null
        waitUntil("the $name button") {
            button = (0 until grid.childCount).map { grid.getChildAt(it) }.firstOrNull { hasText(it, name) }
            button != null
        }
        return button!!
    }

    private fun arrowRes(activity: MainActivity): Int =
        shadowOf(activity.bindingMain.gameTime.compoundDrawables[2]).createdFromResId

    /** Picking NBA stores it, labels the toolbar, closes the chooser and reloads the list with that board's articles. */
    @Test
    fun pickedBoardIsStoredAndTheListReloadsForIt() {
        val activity = startWithBoards()
        val dialog = openChooser(activity)
        assertEquals(R.drawable.ic_arrow_drop_up_white, arrowRes(activity))

        boardButton(dialog, R.id.rv_board_choose_basketball, "NBA").performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(3, TaggedHolder.getInstance().currentAllianceId)
        assertEquals(3, TaggedHolder.getInstance().preferences.getInt("current_allianceid_boardChoose", -1))
        assertEquals("NBA", activity.bindingMain.gameTime.text.toString())
        assertNull(activity.supportFragmentManager.findFragmentByTag("board_choose_dialog_fragment"))
        assertEquals(R.drawable.ic_arrow_drop_down_white, arrowRes(activity))
        waitUntil("the NBA board's article") { listShows(activity, "湖人今天會贏嗎") }
        assertEquals(false, listShows(activity, "道奇新球季展望"))
    }

    /** A tap on the backdrop closes the chooser without a choice: the board stays and the arrow points down again. */
    @Test
    fun backdropTapClosesTheChooserAndResetsTheArrow() {
        val activity = startWithBoards()
        val dialog = openChooser(activity)
        dialog.requireView().findViewById<View>(R.id.rl_dismiss_board_choose)!!.performClick()
        ShadowLooper.idleMainLooper()

        assertNull(activity.supportFragmentManager.findFragmentByTag("board_choose_dialog_fragment"))
        assertEquals(R.drawable.ic_arrow_drop_down_white, arrowRes(activity))
        assertEquals(0, TaggedHolder.getInstance().currentAllianceId)
    }

    /**
     * The grids follow the server's board config (the "all articles" entry heads the ungrouped grid) and the
     * current board's button is painted as chosen when the chooser opens again.
     */
    @Test
    fun gridsFollowTheBoardConfigAndMarkTheCurrentBoard() {
        val activity = startWithBoards()
        var dialog = openChooser(activity)
        assertNotNull(boardButton(dialog, R.id.rv_board_choose_baseball, "CPBL"))
        assertNotNull(boardButton(dialog, R.id.rv_board_choose_other, "足球"))
        assertNotNull(boardButton(dialog, R.id.rv_board_choose_ungroup, "全部文章"))
        boardButton(dialog, R.id.rv_board_choose_other, "足球").performClick()
        ShadowLooper.idleMainLooper()
        waitUntil("the football board's article") { listShows(activity, "[閒聊] 足球板長串測試") }

        dialog = openChooser(activity)
        val white = activity.getColor(R.color.white)
        val chosen = boardButton(dialog, R.id.rv_board_choose_other, "足球").findViewById<TextView>(R.id.tv_alliance_dialog)!!
        val other = boardButton(dialog, R.id.rv_board_choose_baseball, "MLB").findViewById<TextView>(R.id.tv_alliance_dialog)!!
        assertEquals(white, chosen.currentTextColor)
        assertEquals(activity.getColor(R.color.board_choose_text_normal), other.currentTextColor)
    }

    /**
     * Job 6: the quick board row under the toolbar, built at start from the stored board config (a first start
     * stores it), names the sport and non-sport boards, switches the board when a tab is tapped and marks that tab.
     */
    @Test
    fun quickBoardRowSwitchesTheBoard() {
        startWithBoards()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        val row = activity.bindingMain.rvAllianceList
        var tab: View? = null
        waitUntil("the NBA tab") {
            tab = (0 until row.childCount).map { row.getChildAt(it) }.firstOrNull { hasText(it, "NBA") }
            tab != null
        }
        // The non-sport board (id 200 and up) has its tab too.
        waitUntil("the 聊天 tab") { (0 until row.childCount).any { hasText(row.getChildAt(it), "聊天") } }
        tab!!.performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(3, TaggedHolder.getInstance().currentAllianceId)
        waitUntil("the NBA board's article") { listShows(activity, "湖人今天會贏嗎") }
        assertEquals(false, listShows(activity, "道奇新球季展望"))
        waitUntil("the marked tab") {
            val text = (0 until row.childCount).map { row.getChildAt(it) }.first { hasText(it, "NBA") }
                .findViewById<TextView>(R.id.tv_alliance_tab)!!
            text.currentTextColor == (row.adapter as app.article.detail.AllianceTabAdapter).selectedColor
        }
    }
}
