/*
 * Serves a fixed list of fragments to a ViewPager and manages them through one FragmentManager.
 * ViewPager calls startUpdate, then instantiateItem and destroyItem. Those two queue add, attach
 * and detach steps on a shared pending transaction, which is opened the first time one of them
 * needs it. finishUpdate commits that transaction at once and clears it. Fragments are tagged by
 * container id and position, so a detached fragment is found and reattached instead of recreated,
 * and setPrimaryItem moves menu visibility and the user-visible hint to the page in front.
 */
package app.article.detail

import android.os.Parcelable
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager.widget.PagerAdapter
import callback.ActivityCallback
import app.forum.listener.FocusChangeListener
import app.forum.ui.LoginFragment
import app.forum.ui.RegisterFragment
import ui.binding.ActivityLoginBinding

class MainPagerAdapter(private var fm: FragmentManager) : PagerAdapter() {
    /**
     * Pages in order; the secondary constructor fills it with a login page at 0 and a register
     * page at 1.
     */
    private var fragments = ArrayList<Fragment>()
    /**
     * Chooses the getItem branch; the secondary constructor sets it to 0, while the primary one
     * leaves it at 1.
     */
    private var pageType = 1
    private var curTransaction: FragmentTransaction? = null
    private var mCurrentPrimaryItem: Fragment? = null
    /**
     * Set only while finishUpdate commits and reset in finally, so a re-entrant call skips
     * committing and a failed commit leaves no stale flag.
     */
    private var isFinished = false

    constructor(
        fm: FragmentManager?,
        mActivityLoginListener: ActivityCallback,
        bindingMain: ActivityLoginBinding,
        type: Int
    ) : this(fm!!) {
        // The type argument does not change pageType; it goes to loginType and pendingCode
        // instead.
        this.pageType = 0
        fragments = ArrayList()
        (bindingMain.viewpagerLogin).run pager@{
            LoginFragment().run {
                focusListener = FocusChangeListener(3, this)
                viewPager = this@pager
                activityCallback = mActivityLoginListener
                loginType = type
                fragments.add(this)
            }

            // RegisterFragment here is its companion object, so these values are set on shared
            // state before a fresh RegisterFragment instance is added.
            RegisterFragment.run {
                this.viewPager = (bindingMain.viewpagerLogin)
                this.sharedCallback = mActivityLoginListener
                this.pendingCode = type
                fragments.add(RegisterFragment())
            }
        }
    }


    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        if (null == curTransaction) {
            curTransaction = fm!!.beginTransaction()
        }
        val fragment = obj as Fragment
        //目前有附加到activity上
        if (fragment.fragmentManager != null && fragment.fragmentManager !== fm) {
            throw IllegalStateException(
                "Cannot detach Fragment attached to a different FragmentManager. Fragment "
                        + fragment.toString() + " is already attached to a FragmentManager."
            )
        }
        // Detaching keeps the fragment in the manager under its tag, so instantiateItem can find
        // and reattach it later.
        curTransaction!!.detach(fragment)
        if (fragment === mCurrentPrimaryItem) {
            mCurrentPrimaryItem = null
        }

    }

    override fun finishUpdate(container: ViewGroup) {
        if (curTransaction != null) {
            // 避免重複執行提交
            if (!isFinished) {
                try {
                    isFinished = true
                    curTransaction!!.commitNowAllowingStateLoss()
                } finally {
                    isFinished = false
                }
            }
            // Cleared even when the commit was skipped, so the next instantiateItem or destroyItem
            // opens a new transaction.
            curTransaction = null
        }
    }

    override fun getCount(): Int {
        val count: Int = when (pageType) {
            0 -> {
                fragments.size
            }

            else -> {
                fragments.size
            }
        }
        return count
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        if (null == curTransaction) {
            curTransaction = fm!!.beginTransaction()
        }

        // For container id 100 and position 1 the tag is android:switcher:100:1; the add call
        // below builds the same string, since a Long prints like the Int.
        val name = "android:switcher:" + container.id + ":" + position
        var fragment: Fragment? = fm!!.findFragmentByTag(name)


        if (fragment != null) {
            curTransaction!!.attach(fragment)

        } else {
            fragment = getItem(position)
            curTransaction!!.add(
                container.id, fragment,
                "android:switcher:" + container.id + ":" + position.toLong()
            )
        }

        // Pages other than the current primary start hidden from the menu and marked not visible
        // to the user until setPrimaryItem picks them.
        if (fragment !== mCurrentPrimaryItem) {
            fragment.setMenuVisibility(false)
            fragment.userVisibleHint = false
        }
        return fragment
    }


    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return (obj as Fragment).view == view
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
    }

    /**
     * Returns null, so the adapter adds nothing to saved state, and restoreState ignores what it
     * is given.
     */
    override fun saveState(): Parcelable? {
        return null
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        val fragment = obj as Fragment
        //fragment 視角切換
        if (fragment !== mCurrentPrimaryItem) {
            if (null != mCurrentPrimaryItem) {
                mCurrentPrimaryItem!!.setMenuVisibility(false)
                mCurrentPrimaryItem!!.userVisibleHint = false
            }
            fragment.setMenuVisibility(true)
            fragment.userVisibleHint = true
            mCurrentPrimaryItem = fragment
        }
    }

    override fun startUpdate(container: ViewGroup) {
        // The container id is part of every fragment tag and is the add target, so a container
        // without an id is rejected.
        if (container.id == View.NO_ID) {
            throw IllegalStateException(
                "ViewPager with adapter $this" + " requires a view id"
            )
        }
    }

    fun getItem(position: Int): Fragment {
        return when (pageType) {
            0 -> {
                if (position >= fragments!!.size) {
                    throw IllegalStateException("no fragment at position$position")
                }
                fragments!![position]
            }

            else -> {
                when (position) {
                    0 -> {
                        fragments!![0]
                    }

                    1 -> {
                        fragments!![1]

                    }

                    else -> {
                        throw IllegalStateException("no Notification fragment found $position")
                    }
                }
            }
        }
    }


}
