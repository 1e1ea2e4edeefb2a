package he

import alliance.OnAllianceSelectedListener

/**
 * The member page's alliance dialog (MemberAllianceDialogFragment) reports to this: the alliance picked
 * in its grids, and that it was closed.
 */
interface ArticleTypeView : OnAllianceSelectedListener {
    fun onDismiss()
}
