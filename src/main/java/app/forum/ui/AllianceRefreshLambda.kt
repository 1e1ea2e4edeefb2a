/*
 * Rebinds a MemberRecordsFragment2's alliance picker to the list in allianceRef. It replaces the
 * dialog opener's click listener, builds the quick-alliance adapter on first use or pushes the new
 * list into the existing one, and then filters the adapter by the view model's sportId.
 */
package app.forum.ui

import android.app.Activity
import androidx.recyclerview.widget.RecyclerView
import app.forum.adapter.AllianceAdapter
import app.forum.data.AllianceList
import app.forum.model.DialogType
import app.wrapper.TaggedHolder
import kotlin.jvm.internal.Ref

internal class AllianceRefreshLambda(
    private val owner: MemberRecordsFragment2,
    private val allianceRef: Ref.ObjectRef<AllianceList>
) {
    suspend fun run() {
        val b1 = owner
        b1.bindingMain.rlOpenAllianceDialog.setOnClickListener(null)
        val openAllianceDialog = b1.bindingMain.rlOpenAllianceDialog
        openAllianceDialog.setOnClickListener(ItemClickListener2(2, allianceRef, b1))
        val adapter = b1.listAdapter
        if (adapter == null) {
            // Building the adapter needs the host activity, and the non-null assertion throws if
            // the fragment is detached when this runs.
            val activity: Activity = b1.hostActivity!!
            val recyclerView: RecyclerView = b1.bindingMain.rvQuickAlliance
            val element = allianceRef.element
            b1.listAdapter = AllianceAdapter(activity, recyclerView, element, DialogType.MEMBER_RECORDS_FRAGMENT, TaggedHolder(19, b1))
        } else {
            val element = allianceRef.element
            adapter.allianceList = element
            adapter.refresh()
        }
        // The adapter is read again after the branch so that the filter also reaches an adapter
        // created just above.
        val adapter2 = b1.listAdapter
        if (adapter2 != null) {
            adapter2.filterByAlliance(b1.memberViewModel.sportId)
        }
    }
}
