/*
 * Shows a dialog of four grids of boards: baseball, basketball, other ball and ungrouped, each
 * four columns wide, none scrolling on its own. onViewCreated reads the "from" argument and, for
 * 111100001, saves the current alliance id. It then runs BoardChooseSetupLambda to fill the lists
 * and adapters, attaches them, and scrolls to the bottom when the previously chosen id is in the
 * ungrouped or other group. onStart shapes the window. onDismiss tells the activity, as
 * BoardChooseView, that the dialog closed. onDestroyView and onDetach drop the adapters and the
 * activity.
 */
package tw.com.ixritix.forum.fragment

import android.app.Activity
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import app.article.detail.AllianceDialogAdapter
import app.bridge.TaggedHolder
import app.forum.ui.BoardChooseSetupLambda
import kotlinx.coroutines.launch
import listener.BoardChooseView
import tw.com.ixritix.forum.R
import ui.binding.BoardChooseBinding

class BoardChooseDialogFragment: AppCompatDialogFragment() {
    /**
     * Both scroll directions are turned off, so a grid never scrolls by itself and scrolling is
     * left to bindingMain.scrollView. requireContext() makes construction throw unless the
     * fragment is attached.
     */
    inner class MyGridLayoutManager(spanCount: Int) : GridLayoutManager(requireContext(), spanCount) {
        override fun canScrollHorizontally(): Boolean {
            return false
        }

        override fun canScrollVertically(): Boolean {
            return false
        }
    }

    /**
     * Set in onCreateView; any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var bindingMain: BoardChooseBinding

    /**
     * Read from the "from" argument in both onViewCreated and onStart, falling back to 111100002
     * when absent.
     */
    var fromType: Int = 0
    var callback: BoardChooseView? = null
    var mActivity: Activity? = null

    //board item
    val baseballBoards = ArrayList<Any>()
    val basketballBoards = ArrayList<Any>()
    val otherBallBoards = ArrayList<Any>()
    val unGroupBoards = ArrayList<Any>()

    var baseballAdapter: AllianceDialogAdapter? = null
    var basketballAdapter: AllianceDialogAdapter? = null
    var otherBallAdapter: AllianceDialogAdapter? = null
    var unGroupAdapter: AllianceDialogAdapter? = null

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        this.mActivity = activity
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so no layout params from a container are applied to the root
        // view.
        val view = inflater.inflate(
            R.layout.dialog_fragment_board_choose,
            null,
            false
        )
        bindingMain = BoardChooseBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        fromType = requireArguments().getInt("from", 111100002)
        // The activity must be a BoardChooseView or the cast throws. A null result passes here but makes
        // onDismiss throw.
        callback = activity as BoardChooseView?

        if (fromType == 111100001) {
            val currentAllianceId = TaggedHolder.getInstance().currentAllianceId
            TaggedHolder.getInstance().putPref(currentAllianceId, "current_allianceid_boardChoose")
        }

        // The four grids' boards (from the stored board config), their adapters, margins and the
        // backdrop's dismiss tap.
        BoardChooseSetupLambda(this)()

        lifecycleScope.launch {
            // Any adapter still null here leaves its grid empty.
            bindingMain.baseballList.layoutManager = MyGridLayoutManager(4)
            bindingMain.baseballList.adapter = baseballAdapter

            bindingMain.basketballList.layoutManager = MyGridLayoutManager(4)
            bindingMain.basketballList.adapter = basketballAdapter

            bindingMain.otherBallList.layoutManager = MyGridLayoutManager(4)
            bindingMain.otherBallList.adapter = otherBallAdapter

            bindingMain.unGroupList.layoutManager = MyGridLayoutManager(4)
            bindingMain.unGroupList.adapter = unGroupAdapter

            val currentAllianceId = TaggedHolder.getInstance().currentAllianceId

            val oldAllianceId = TaggedHolder.getInstance().preferences.getInt(
                "current_allianceid_boardChoose",
                currentAllianceId
            )
            val allianceConfig = TaggedHolder.getInstance().allianceConfig
            // 上次選的看板在未分類或其他列表中時，捲動到該區
            var isOldIdInList = listOf(0)
                .plus(allianceConfig.group.unGroup)
                .plus(allianceConfig.group.other)
                .contains(oldAllianceId)

            if (fromType == 111100002 && listOf(0, 99)
                    .contains(oldAllianceId)
            ) {
                isOldIdInList = false
            }

            if (isOldIdInList) {
                // Posted so that fullScroll runs after the grids have been laid out and the bottom
                // is known.
                bindingMain.scrollView.post {
                    bindingMain.scrollView.fullScroll(View.FOCUS_DOWN)
                }
            }
        }
    }
    override fun onStart() {
        super.onStart()
        fromType = requireArguments().getInt("from", 111100002)
        // Throws NullPointerException if the dialog or its window is null.
        val window = dialog!!.window!!
        // A transparent background and a full-width window anchored at the top-start corner.
        window.setBackgroundDrawable(ColorDrawable(0))
        val params = window.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.gravity = Gravity.TOP or Gravity.START

        if (fromType == 111100002) {
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.x = 0
        }
        window.attributes = params
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Throws NullPointerException if the activity was null when onViewCreated read it.
        callback!!.notifyDismissed()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The adapters are detached from the lists before the fields are cleared, so neither side
        // keeps a reference after onDestroyView().
        bindingMain.baseballList?.clearOnScrollListeners()
        bindingMain.baseballList?.adapter = null

        bindingMain.basketballList?.clearOnScrollListeners()
        bindingMain.basketballList?.adapter = null

        bindingMain.otherBallList?.clearOnScrollListeners()
        bindingMain.otherBallList?.adapter = null

        bindingMain.unGroupList?.clearOnScrollListeners()
        bindingMain.unGroupList?.adapter = null

        baseballAdapter = null
        basketballAdapter = null
        otherBallAdapter = null
        unGroupAdapter = null
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the fragment holds no Activity after onDetach().
        mActivity = null
    }

}
