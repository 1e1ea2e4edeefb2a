/*
 * Binds a member's prediction record and page view counts into the stats fragment's views. The
 * presenter is taken from the activity when not yet set, and the more link gets a ClickDispatcher
 * with id 6. The international and sports lottery blocks are each filled and shown when their
 * has-check passes, or hidden otherwise. Page view texts come last.
 */
package app.forum.ui

import he.ActivityHolder
import app.click.ClickDispatcher
import tw.com.ixritix.forum.gson.KillerDetail
import extensions.hide
import extensions.show

internal fun StatsBindCoroutine(statsFragment: MemberPredictionFragment2, statsResponse: KillerDetail) {
    // handle the data display in the Views of this Fragment
    statsFragment.run {
        // The presenter is only set while it is null, so an existing one is kept. Because the cast
        // is to a nullable type, a null mActivity leaves the presenter null.
        if (presenter == null) presenter = mActivity as ActivityHolder?
        bindingStatsAndPageViewBinding.let {
            // A new dispatcher is set on every bind, replacing the earlier listener.
            it.moreLink.setOnClickListener(ClickDispatcher(6, statsFragment))
            statsResponse.predictionRecord.let { prediction ->
                // show the international stats when available, else hide them
                prediction.hasPredictionOne().let { internationalAvailable ->
                    it.llInternationalStats.let { layout ->
                        if (internationalAvailable) {
                            // The entity is read only when the check passes, so a member without
                            // international stats never has those values touched.
                            prediction.international.let { entity ->
                                it.intlMonthWinRate.text = entity.monthWinRate.toString()
                                it.intlMonthMainWinRate.text = entity.monthMainWinRate.toString()
                                it.intlMedalKillerCount.text = entity.medalKillerCount.toString()
                                it.intlSingleKillerCount.text = entity.singleKillerCount.toString()
                            }
                            layout.show()
                        } else {
                            layout.hide()
                        }
                    }
                }
                prediction.hasPredictionTwo().let { sportsLotteryAvailable ->
                    it.llSportsLotteryStats.let { layout ->
                        if (sportsLotteryAvailable) {
                            prediction.sportsLottery.let { entity ->
                                it.sportsMonthWinRate.text = entity.monthWinRate.toString()
                                it.sportsMonthMainWinRate.text = entity.monthMainWinRate.toString()
                                it.sportsMedalKillerCount.text = entity.medalKillerCount.toString()
                                it.sportsSingleKillerCount.text = entity.singleKillerCount.toString()
                            }
                            layout.show()
                        } else {
                            layout.hide()
                        }
                    }
                }
            }
            // set up page view counters
            it.pageViewMeCount.text = statsResponse.pageViews.count.toString()
            // The first counter turns a number into text, while the second shows the comment
            // string as it is.
            it.pageViewOtherCount.text = statsResponse.pageViews.comment
            // when viewing the own profile
            if (memberViewModel.isOwnProfile()) {
                // For other members nothing here sets the label or the icons, so they keep what
                // the layout or an earlier bind left.
                it.pageViewLabel.text = "今日人氣"
                it.imageviewPageViewMe.show()
                it.imageviewPageViewOther.hide()
            }
        }
    }
}
