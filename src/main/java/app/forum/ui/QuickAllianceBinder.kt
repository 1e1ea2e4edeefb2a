/*
 * Binds the quick-alliance row of a member prediction fragment. It gives the rlOpenAllianceDialog
 * view a listener that holds the new list, then either creates the AllianceAdapter on first use or
 * swaps in the list and refreshes the existing one. Finally it filters the adapter to the
 * prediction list's alliance.
 */
package app.forum.ui

import app.forum.adapter.AllianceAdapter
import app.util.MultiHolder
import app.forum.model.DialogType
import app.forum.data.AllianceList

class QuickAllianceBinder(
    val mainFragment: MemberPredictionFragment,
    val allianceList: AllianceList,
) {

    fun bind() {
        mainFragment.bindingMain.rlOpenAllianceDialog.setOnClickListener(null)
        mainFragment.bindingMain.rlOpenAllianceDialog.setOnClickListener(ItemClickListener2(allianceList, mainFragment))
        if (mainFragment.allianceAdapter == null) {
            mainFragment.allianceAdapter = AllianceAdapter(mainFragment.hostActivity!!, mainFragment.bindingMain.rvQuickAlliance, allianceList, DialogType.MEMBER_PREDICTION_FRAGMENT, MultiHolder(17, mainFragment))
        } else {
            mainFragment.allianceAdapter!!.allianceList = allianceList
            mainFragment.allianceAdapter!!.refresh()
        }
        mainFragment.allianceAdapter?.filterByAlliance(mainFragment.predictionList!!.allianceId)
    }
}
