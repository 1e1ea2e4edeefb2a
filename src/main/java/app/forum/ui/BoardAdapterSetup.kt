/*
 * Builds one AllianceDialogAdapter for each board list that AllianceListLoader filled. Each
 * adapter gets a click listener tagged with its BoardType and given the same list instance, and
 * the adapter is stored on the fragment. Any exception is printed and swallowed. Adapters assigned
 * before the failure stay in place, and the later fields are left as they were.
 */
package app.forum.ui

import app.article.detail.AllianceDialogAdapter
import app.article.detail.AllianceDialogListener
import app.bridge.TaggedHolder
import de.BoardType
import tw.com.ixritix.forum.fragment.BoardChooseDialogFragment

class BoardAdapterSetup(private val fragment: BoardChooseDialogFragment) {

    /** As BoardChooseSetupLambda launches it. */
    operator fun invoke() = run()

    fun run() {
        try {
            val baseballBoards = fragment.baseballBoards
            // The adapters use mActivity!! in turn, so a null activity throws here, before any
            // adapter field is assigned.
            val baseballAdapter1 = AllianceDialogAdapter(fragment.mActivity!!, baseballBoards)
            baseballAdapter1.mOnItemClickListener = AllianceDialogListener(fragment, BoardType.Baseball, baseballBoards)
            fragment.baseballAdapter = baseballAdapter1

            val basketballBoards = fragment.basketballBoards
            val basketballAdapter1 = AllianceDialogAdapter(fragment.mActivity!!, basketballBoards)
            basketballAdapter1.mOnItemClickListener = AllianceDialogListener(fragment, BoardType.Basketball, basketballBoards)
            fragment.basketballAdapter = basketballAdapter1

            val otherBallBoards = fragment.otherBallBoards
            val otherBallAdapter1 = AllianceDialogAdapter(fragment.mActivity!!, otherBallBoards)
            otherBallAdapter1.mOnItemClickListener = AllianceDialogListener(fragment, BoardType.Other, otherBallBoards)
            fragment.otherBallAdapter = otherBallAdapter1

            val unGroupBoards = fragment.unGroupBoards
            val unGroupAdapter = AllianceDialogAdapter(fragment.mActivity!!, unGroupBoards)
            unGroupAdapter.mOnItemClickListener = AllianceDialogListener(fragment, BoardType.UnGroup, unGroupBoards)
            fragment.unGroupAdapter = unGroupAdapter
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
