/*
 * Shows a dialog of alliances split into baseball, basketball and other grids, and reports the
 * user's pick and the dialog's closing to an ArticleTypeView. onCreateView inflates the layout and
 * checks each required child in turn, building the binding only when all of them are present.
 * onViewCreated then launches MemberRecordsSetupLambda with this fragment. onStart makes the
 * window background transparent and full width, and onDestroyView detaches the grids' adapters and
 * drops the adapter fields. The host activity is held only between onAttach and onDetach.
 */
package app.forum.ui

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.article.detail.AllianceDialogAdapter
import app.forum.data.AllianceList
import alliance.OnAllianceSelectedListener
import app.forum.data.Alliance
import util.ViewFinder
import he.ArticleTypeView
import kotlinx.coroutines.launch
import tw.com.ixritix.forum.R
import ui.binding.AllianceDialogBinding

class MemberAllianceDialogFragment(
    val allianceList: AllianceList,
    val mMemberPageAllianceDialogListener: ArticleTypeView
) : AppCompatDialogFragment() {
    /**
     * For the callers holding a plain alliance listener (the member page's prediction and records tabs),
     * and a list that may not be loaded yet (then the dialog shows no boards); closing the dialog tells it
     * nothing.
     */
    constructor(allianceList: AllianceList?, listener: OnAllianceSelectedListener) : this(
        allianceList ?: AllianceList(),
        listener as? ArticleTypeView ?: object : ArticleTypeView {
            // Forwards a selection unchanged to the wrapped listener.
            override fun onAllianceSelected(alliance: Alliance) = listener.onAllianceSelected(alliance)
            override fun onDismiss() {}
        }
    )

    /** The listener under the name the grids' click (ItemClickListener2 kind 5) reads. */
    val callback: ArticleTypeView get() = mMemberPageAllianceDialogListener

    /**
     * Set only in onCreateView once every required view is found; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bindingMain: AllianceDialogBinding
    /**
     * Nulled in onDestroyView along with the grids' adapter references, so no adapter is kept past
     * the view it was set on.
     */
    var baseballAdapter: AllianceDialogAdapter? = null
    var basketballAdapter: AllianceDialogAdapter? = null
    var otherAdapter: AllianceDialogAdapter? = null

    /** The "other" grid's adapter under the name the grids' click reads. */
    val otherBallAdapter: AllianceDialogAdapter? get() = otherAdapter
    /**
     * These lists are created empty with the fragment and are not cleared in onDestroyView, so
     * their contents survive a view rebuild.
     */
    val baseballItems = ArrayList<Any>()
    val basketballItems = ArrayList<Any>()
    val otherItems = ArrayList<Any>()

    /**
     * Set in onAttach and cleared in onDetach, so it is null whenever the fragment is detached.
     */
    var hostActivity: Activity? = null

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        this.hostActivity = activity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_fragment_member_page_alliance, null, false)
        // missingId always holds the view being checked, so the exception below names the first
        // one not found; if the basketball list is absent, for example, it names
        // rv_alliance_list_basketball.
        var missingId = R.id.ll_ball_category
        if (ViewFinder.findChildViewById(view, R.id.ll_ball_category) as LinearLayout? != null) {
            // The root is cast to RelativeLayout; any other root type throws ClassCastException.
            val layout = view as RelativeLayout
            missingId = R.id.rv_alliance_list_baseball
            val baseballList = ViewFinder.findChildViewById(view, R.id.rv_alliance_list_baseball) as RecyclerView?
            if (baseballList != null) {
                missingId = R.id.rv_alliance_list_basketball
                val basketballList = ViewFinder.findChildViewById(view, R.id.rv_alliance_list_basketball) as RecyclerView?
                if (basketballList != null) {
                    missingId = R.id.rv_alliance_list_other
                    val otherList = ViewFinder.findChildViewById(view, R.id.rv_alliance_list_other) as RecyclerView?
                    if (otherList != null) {
                        missingId = R.id.scrollview
                        val scrollView = ViewFinder.findChildViewById(view, R.id.scrollview) as ScrollView?
                        if (scrollView != null) {
                            missingId = R.id.tv_category_baseball
                            if (ViewFinder.findChildViewById(view, R.id.tv_category_baseball) as TextView? != null) {
                                missingId = R.id.tv_category_basketball
                                if (ViewFinder.findChildViewById(view, R.id.tv_category_basketball) as TextView? != null) {
                                    missingId = R.id.tv_category_other
                                    if (ViewFinder.findChildViewById(view, R.id.tv_category_other) as TextView? != null) {
                                        bindingMain = AllianceDialogBinding(layout, layout, baseballList, basketballList, otherList, scrollView)
                                        return layout
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing; the full resource name goes into the
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Runs in the fragment's lifecycle scope, so it is cancelled when the fragment is
        // destroyed.
        lifecycleScope.launch { MemberRecordsSetupLambda(this@MemberAllianceDialogFragment).invoke() }
    }

    override fun onStart() {
        super.onStart()
        // dialog!! and window!! throw if the dialog or its window is null at onStart.
        val window = dialog!!.window
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val attributes = window.attributes
        attributes.gravity = 8388659
        // Full width with no horizontal offset.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.x = 0
        window.attributes = attributes
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Stopping the scroll before clearing the adapter halts any fling still running on the
        // list; the ?. skips any grid the binding holds as null.
        bindingMain.rvAllianceListBaseball?.let {
            it.stopScroll()
            it.adapter = null
        }
        bindingMain.rvAllianceListBasketball?.let {
            it.stopScroll()
            it.adapter = null
        }
        bindingMain.rvAllianceListOther?.let {
            it.stopScroll()
            it.adapter = null
        }
        baseballAdapter = null
        basketballAdapter = null
        otherAdapter = null
    }

    override fun onDetach() {
        super.onDetach()
        hostActivity = null
    }

    /**
     * super runs first and then the listener is told; with the secondary constructor's wrapper,
     * that call does nothing.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mMemberPageAllianceDialogListener.onDismiss()
    }
}
