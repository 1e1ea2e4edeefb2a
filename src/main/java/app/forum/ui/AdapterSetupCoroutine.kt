/*
 * Builds the member dialog's three alliance adapters, one over each list that copyListsCoroutine
 * fills, and gives each a click listener holding that same list and its board type.
 */
package app.forum.ui

import app.article.detail.AllianceDialogAdapter
import app.article.detail.AllianceDialogListener
import app.bridge.TaggedHolder
import de.BoardType
import app.forum.model.DialogType

suspend fun MemberAllianceDialogFragment.adapterSetupCoroutine() {
    try {
        // If the fragment is detached, activity!! throws; the catch below swallows it, so none of
        // the three adapter fields is set.
        val actv = activity!!
        AllianceDialogAdapter(actv, baseballItems, DialogType.MEMBER_ACTIVITY).also { adapter ->
            adapter.itemClickListener = AllianceDialogListener(this@adapterSetupCoroutine, BoardType.Baseball, baseballItems)
            baseballAdapter = adapter
        }
        AllianceDialogAdapter(actv, basketballItems, DialogType.MEMBER_ACTIVITY).also { adapter ->
            adapter.itemClickListener = AllianceDialogListener(this@adapterSetupCoroutine, BoardType.Basketball, basketballItems)
            basketballAdapter = adapter
        }
        AllianceDialogAdapter(actv, otherItems, DialogType.MEMBER_ACTIVITY).also { adapter ->
            adapter.itemClickListener = AllianceDialogListener(this@adapterSetupCoroutine, BoardType.Other, otherItems)
            otherAdapter = adapter
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
