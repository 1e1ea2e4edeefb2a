package tw.com.ixritix.forum

import android.view.View
import androidx.fragment.app.DialogFragment
import app.bridge.TaggedHolder
import app.data.LoginResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import tw.com.ixritix.forum.activity.MainActivity

@RunWith(RobolectricTestRunner::class)
class BoardAndSortTest {

    /** The sort label opens the sort dialog; picking "latest post" stores it, relabels the toolbar and closes the dialog. */
    @Test
    fun sortDialogChoiceUpdatesLabelAndStoredSort() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals(LoginResult.LATEST_REPLY, TaggedHolder.getInstance().currentArticleSortType)

        activity.bindingMain.betShowTwo.performClick()
        ShadowLooper.idleMainLooper()
        val dialog = activity.supportFragmentManager.findFragmentByTag("article-sort-fragment") as DialogFragment
        dialog.requireView().findViewById<View>(R.id.btn_latest_article)!!.performClick()
        ShadowLooper.idleMainLooper()

        assertEquals("最新文章", activity.bindingMain.betShowTwo.text.toString())
        assertEquals(LoginResult.LATEST_POST, TaggedHolder.getInstance().currentArticleSortType)
        assertEquals("最新文章", TaggedHolder.getInstance().preferences.getString("article_sort_type", null))
        assertNull(activity.supportFragmentManager.findFragmentByTag("article-sort-fragment"))
    }
}
