package tw.com.ixritix.forum.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.GravityCompat
import app.forum.ui.ArticleListFragment
import callback.ForumSortMode
import tw.com.ixritix.forum.R
import ui.binding.ActivityMainBinding
import ui.binding.MainDrawerBinding
import ui.binding.NavMainBinding

/** The launcher: the current board's article list under the toolbar, with the drawer menu beside it. */
class MainActivity : AppCompatActivity(), ForumSortMode {

    lateinit var binding: MainDrawerBinding
    lateinit var bindingMain: ActivityMainBinding
    lateinit var bindingNav: NavMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MainDrawerBinding.inflate(layoutInflater)
        bindingMain = binding.appBarMain
        bindingNav = binding.navMain
        setContentView(binding.drawerLayout)
        setToolbar(bindingMain.toolbar)
        if (savedInstanceState == null) showArticleList()
    }

    /** Puts a fresh article list of the current board (and sort) into the content frame. */
    fun showArticleList() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.content_frame, ArticleListFragment())
            .commit()
    }

    fun setToolbar(toolbar: Toolbar) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    fun closeMenu() {
        binding.drawerLayout.closeDrawer(GravityCompat.START)
    }

    companion object {
        /** As the instance showArticleList(), for the callers that hold the activity. */
        @JvmStatic
        fun showArticleList(activity: MainActivity) {
            activity.showArticleList()
        }
    }
}
