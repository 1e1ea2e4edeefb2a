/*
 * Supplies ViewPager2 pages from a fragment list that is built once, up front. The six-argument
 * constructor sets mode 1 and fills the list according to termType's ordinal. The one-argument
 * constructor sets mode 0 and assigns no list. In both modes, getItemCount and createFragment read
 * the same list, so the page count is fixed at construction.
 */
package app.article.detail

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.forum.data.GameVolList
import de.KillerPeriod
import de.MemberRecordsPageEnum
import app.forum.ui.MemberRecordsFragment4

/**
 * 各種期數 Tabs ViewPager
 */
class TermPagerAdapter : FragmentStateAdapter {
    /**
     * Each page is created with its own index, taken as list.size just before it is added, as its
     * first argument.
     */
    var fragments: ArrayList<Fragment>? = null

    /***Fragment 模式參數*/
    val mode: Int
    var round: Int = 0
    var sortKey: String? = null
    var termType: Any? = null

    /** The game-date pages' member, alliance and source, which each page gets in its arguments. */
    var allianceId: Int = 0
    var userId: String = ""
    var from: String? = null

    /*** 建構子 */
    constructor(activity: FragmentActivity?) : super(activity!!) {
        mode = 0
    }

    constructor(
        activity: FragmentActivity?,
        listKillerPeriod: ArrayList<KillerPeriod>,
        round: Int,
        sortKey: String,
        termType: MemberRecordsPageEnum,
        gameVolList: GameVolList?
    ) : super(
        activity!!
    ) {
        mode = 1
        val list = ArrayList<Fragment>()
        fragments = list
        this.round = round
        this.sortKey = sortKey
        this.termType = termType
        list.clear()
        // Pages are chosen by ordinal, so reordering MemberRecordsPageEnum changes which branch
        // runs: none for 0, one per period for 1, game-vol pages otherwise.
        when (termType.ordinal) {
            // 第一種類型不建立分頁
            0 -> {}
            1 -> for (killerPeriod in listKillerPeriod) {
                // With no vol, each KillerPeriod gets one page, numbered 0, 1, 2 in list order.
                val f: Fragment = MemberRecordsFragment4.newInstance(
                    list.size, termType,
                    killerPeriod, round, sortKey, null
                )
                list.add(f)
            }
            else -> if (gameVolList!!.gameVolList.size == 2) {
                var k = 0
                for (killerPeriod in listKillerPeriod) {
                    val f: Fragment = MemberRecordsFragment4.newInstance(
                        list.size, termType,
                        killerPeriod, round, sortKey, gameVolList.gameVolList[k].vol
                    )
                    list.add(f)
                    k++
                }
            } else {
                val f: Fragment = MemberRecordsFragment4.newInstance(
                    list.size, termType,
                    KillerPeriod.NEXTTERM, round, sortKey, null
                )
                list.add(f)
            }
        }
    }

    override fun getItemCount(): Int {
        if (mode == 0) {
            return fragments!!.size
        }
        return fragments!!.size
    }

    /**
     * An index at or beyond the list size throws NullPointerException in both modes.
     */
    override fun createFragment(i: Int): Fragment {
        if (mode == 0) {
            return if (i < fragments!!.size) {
                fragments!!.get(i)
            } else {
                throw NullPointerException()
            }
        } else {
            return if (i < fragments!!.size) {
                fragments!!.get(i)
            } else {
                throw NullPointerException()
            }
        }
    }
}
