package app.async

import android.view.View
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.activity.MemberActivity
import ui.binding.TotalTracingBinding

/** A member-page tab binding's view as the tab's custom view. */
internal val TotalTracingBinding.tabView: View
    get() = rootView

/** MemberActivity's bottom tabs, as CallbackAdapter's tab case reads them: predictions, records, discussions. */
internal val MemberActivity.finishWithResult: TotalTracingBinding?
    get() = TotalTracingBinding.bind(layoutInflater.inflate(R.layout.tab_prediction_in_member_activity, null))

internal val MemberActivity.secondTabBinding: TotalTracingBinding?
    get() = TotalTracingBinding.bind(layoutInflater.inflate(R.layout.tab_record_in_member_activity, null))

internal val MemberActivity.thirdTabBinding: TotalTracingBinding?
    get() = TotalTracingBinding.bind(layoutInflater.inflate(R.layout.tab_discussion_in_member_activity, null))
