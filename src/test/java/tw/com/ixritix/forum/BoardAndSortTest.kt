package tw.com.ixritix.forum

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.TimeUnit
import androidx.fragment.app.DialogFragment
import app.bridge.TaggedHolder
import app.data.LoginResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import tw.com.ixritix.forum.activity.MainActivity

@RunWith(RobolectricTestRunner::class)
class BoardAndSortTest {

    /** Waits until the list's second row (the first after the top article) shows the title. */
    private fun waitForSecondRow(activity: MainActivity, title: String) {
        fun has(v: View): Boolean = v is TextView && v.text.toString() == title ||
            v is ViewGroup && (0 until v.childCount).any { has(v.getChildAt(it)) }
        repeat(150) {
            // The start puts the list in once its screen is on top (MainActivityInitLambda).
            val list: RecyclerView? = activity.findViewById(R.id.recycler_article_list)
            if (list != null && list.childCount > 1 && has(list.getChildAt(1))) return
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
        fail("second row is not $title")
    }

    /**
     * The sort label opens the sort dialog; picking "latest post" stores it, relabels the toolbar, closes the
     * dialog and reloads the list in that order: an old article with a new reply drops below a newer post.
     */
    @Test
    fun sortDialogChoiceUpdatesLabelAndStoredSort() {
        val analysis = "[分析] 今晚洋基對紅襪"
        val lakers = "湖人今天會贏嗎"
        TestServer.server.reply("10000000001002", "bob", "剛剛又看了一次先發名單")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        assertEquals(LoginResult.LATEST_REPLY, TaggedHolder.getInstance().currentArticleSortType)
        waitForSecondRow(activity, analysis)

        activity.bindingMain.betShowTwo.performClick()
        ShadowLooper.idleMainLooper()
        val dialog = activity.supportFragmentManager.findFragmentByTag("article-sort-fragment") as DialogFragment
        dialog.requireView().findViewById<View>(R.id.btn_latest_article)!!.performClick()
        ShadowLooper.idleMainLooper()

        assertEquals("最新文章", activity.bindingMain.betShowTwo.text.toString())
        assertEquals(LoginResult.LATEST_POST, TaggedHolder.getInstance().currentArticleSortType)
        assertEquals("最新文章", TaggedHolder.getInstance().preferences.getString("article_sort_type", null))
        assertNull(activity.supportFragmentManager.findFragmentByTag("article-sort-fragment"))
        waitForSecondRow(activity, lakers)
    }
}
