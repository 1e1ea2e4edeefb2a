package app.async

import android.view.View
import com.google.android.material.tabs.TabLayout
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.activity.MemberActivity
import ui.binding.TotalTracingBinding

/** A tab's custom view (the obfuscated `e`). */
internal var TabLayout.Tab.e: View?
    get() = customView
    set(value) {
        setCustomView(value)
    }

/** Refreshes the tab's view from its custom view (the obfuscated `c()`, TabLayout.Tab.updateView). */
internal fun TabLayout.Tab.c() {
    setCustomView(customView)
}

/** The tab's own view (the obfuscated `g`). */
internal val TabLayout.Tab.g: View
    get() = view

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
