package app.tabs

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import androidx.recyclerview.widget.e0_2
import androidx.recyclerview.widget.x0_2
import androidx.viewpager2.widget.ViewPager2
import app.async.TabSelectionHandler
import article.ArticleDetailHolder
import article.BlockClickListener
import com.google.android.material.tabs.TabLayout
import com.linecorp.linesdk.ManifestParser
import com.linecorp.linesdk.api.LineEnvConfig
import config.DefaultEnvConfig
import queue.NodeQueue
import util.ContactRepository

/**
 * A mediator to link a [TabLayout] with a [ViewPager2]. Populates the tabs of the TabLayout from the
 * contents of the ViewPager2 adapter and keep both in sync.
 *
 * The same fields also hold the values of the other constructors and serve as the links of a
 * circular list in [link] and [unlink].
 */
class TabLayoutMediator {
    /** Indicates if this mediator is currently attached.  */
    @JvmField
    var attached = false

    /**
     * As list links, viewPager points to the next node and strategy to the previous one.
     */
    @JvmField
    val tabLayout: Any?
    @JvmField
    var viewPager: Any? = null
    @JvmField
    var strategy: Any? = null
    @JvmField
    var adapter: Any? = null

    /**
     * Creates a TabLayoutMediator.
     *
     * @param tabLayout the TabLayout to link the ViewPager2 to.
     * @param viewPager the ViewPager2 to link the TabLayout to.
     * @param strategy  the strategy to apply on tab creation.
     */
    constructor(
        tabLayout: TabLayout?, viewPager: ViewPager2?,
        strategy: ArticleDetailHolder?
    ) {
        this.tabLayout = tabLayout
        this.viewPager = viewPager
        this.strategy = strategy
    }

    /**
     * Link this object to the [TabLayout] and [ViewPager2] provided in the constructor.
     * Reflect any adapter contents that already exist and then listen for future changes.
     * This method will throw an IllegalStateException if called when already attached.
     */
    fun attach() {
        check(!attached) { "TabLayoutMediator is already attached" }
        val viewPager = this.viewPager as ViewPager2
        adapter = viewPager.adapter
        checkNotNull(adapter) { "TabLayoutMediator attached before ViewPager2 has an adapter" }
        // Set only after the adapter check passes, so a failed attach leaves the mediator
        // unattached and attach can be called again.
        attached = true
        val tabLayout = this.tabLayout as TabLayout

        // Add our custom OnPageChangeCallback to the ViewPager2
        viewPager.b(BlockClickListener(tabLayout))

        // Now we'll add a tab selected listener to set ViewPager2's current item
        tabLayout.a(TabSelectionHandler(viewPager, 4))

        // Repopulate the tabs whenever the adapter data changes
        val adapterObserver = x0_2(2, this)
        (adapter as e0_2).a.registerObserver(adapterObserver)
        // Called after the observer is registered, so the tabs reflect the adapter contents
        // present at attach time.
        populateTabs()
        // Now update the scroll position to match the ViewPager2's current item
        tabLayout.n(viewPager.currentItem, 0f, true, true)

    }

    fun populateTabs() {
        val tabLayout = this.tabLayout as TabLayout
        tabLayout.k()
        val adapter = this.adapter as e0_2?
        if (adapter != null) {
            val adapterCount = adapter.a()
            for (i in 0 until adapterCount) {
                var tab = tabLayout.i()
                (strategy as ArticleDetailHolder).configureTab(tab, i)
                tabLayout.b(tab, tabLayout.b.size, false)
            }
            // Make sure we reflect the currently set ViewPager2 item
            if (adapterCount > 0) {
                val lastItem = tabLayout.tabCount - 1
                // Clamps to the last tab when the pager points past it; with a current item of 5
                // and 3 tabs, tab 2 is selected.
                val currItem: Int = (viewPager as ViewPager2).currentItem.coerceAtMost(lastItem)
                if (currItem != tabLayout.selectedTabPosition) {
                    tabLayout.l(tabLayout.h(currItem), true)
                }
            }
        }
    }

    constructor(queue: NodeQueue, callback: Runnable) {
        this.adapter = queue
        this.tabLayout = callback
    }

    constructor(context: Context?, channelId: String?) {
        val manifestParser: ManifestParser = ManifestParser()
        if (TextUtils.isEmpty(channelId)) {
            throw IllegalArgumentException("channelId is empty.")
        }

        this.tabLayout = channelId
        var envConfig: LineEnvConfig? = null
        if (context != null) {
            val info = manifestParser.parse(context)
            envConfig = info
        }
        // A null context, or a parse that yields null, falls back to the default endpoints.
        if (envConfig == null) {
            envConfig = DefaultEnvConfig()
        }
        this.viewPager = Uri.parse(envConfig.openIdDiscoveryDocumentUrl)
        this.strategy = Uri.parse(envConfig.apiServerBaseUri)
        this.adapter = Uri.parse(envConfig.webLoginPageUrl)
    }

    constructor(
        name: String,
        description: String,
        creatorDisplayName: String,
        category: ArticleDetailClickListener,
        linkingEnabled: Boolean

    ) {
        this.tabLayout = name
        this.viewPager = description
        this.strategy = creatorDisplayName
        this.adapter = category
        this.attached = linkingEnabled

        // The name must be 1 to 50 characters; the description may be empty but at most 200; the
        // creator name must be 1 to 50.
        if ((name.length > 0 && name.length <= 50)!!) {

        } else {
            throw IllegalArgumentException("String size needs to be less or equal to 50")
        }

        if ((description.length <= 200)!!) {

        } else {

            throw IllegalArgumentException("String size needs to be less or equal to 200")
        }

        if ((creatorDisplayName.length > 0 && creatorDisplayName.length <= 50)!!) {

        } else {

            throw IllegalArgumentException("String size needs to be less or equal to 50")
        }
    }

    /**
     * Inserts this node into a circular list in front of [other], or starts a new list
     * when [other] is null.
     *
     * @param other a node of the list to join, or null
     * @param unlinkExisting whether to return this node instead of [other]
     * @return this node if [unlinkExisting], otherwise [other] (or this node when it was null)
     */
    fun link(other: TabLayoutMediator?, unlinkExisting: Boolean): TabLayoutMediator? {
        var mediator = other
        // A node may join only when it is in no list; both links are null until linked and again
        // after unlink.
        ContactRepository.checkState(viewPager == null)
        ContactRepository.checkState(strategy == null)
        if (mediator == null) {
            // A single node is its own next and previous, so unlink can tell the last node by
            // viewPager === this.
            strategy = this
            viewPager = this
            mediator = this
        } else {
            viewPager = mediator
            val previous = mediator.strategy as TabLayoutMediator?
            strategy = previous
            if (previous != null) {
                previous.viewPager = this
            }
            (viewPager as TabLayoutMediator?)?.strategy =
               if (previous != null) previous.viewPager else null
        }
        // With unlinkExisting false, the head passed in stays the head, so this node becomes the
        // tail just before it.
        return if (unlinkExisting) this else mediator
    }

    /**
     * Removes this node from its circular list.
     *
     * @param head the current head of the list
     * @return the head to use afterwards: the next node if this node was the head, or null if
     * the list is now empty
     */
    fun unlink(head: TabLayoutMediator?): TabLayoutMediator? {
        var mediator = head
        ContactRepository.checkState(viewPager != null)
        ContactRepository.checkState(strategy != null)
        if (mediator === this) {
            // Removing the head moves the head to the next node, or to null when this was the only
            // node.
            mediator = if (viewPager === this) null else viewPager as TabLayoutMediator?
        }
        // For a single node, next and previous are this node itself, so the relinking below only
        // touches this node before both links are cleared.
        val next = viewPager as TabLayoutMediator?
        next?.strategy = strategy
        val previous = strategy as TabLayoutMediator?
        if (previous != null) {
            previous.viewPager = next
        }
        strategy = null
        viewPager = null
        return mediator
    }
}
