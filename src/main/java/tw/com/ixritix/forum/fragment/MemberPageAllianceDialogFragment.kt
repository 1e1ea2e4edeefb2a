/*
 * Shows the given alliance list as three non-scrolling four-column grids (baseball, basketball,
 * other) in a dialog pinned to the top of the screen. onViewCreated runs one lifecycle coroutine
 * in a set order: it sets the list container margins, copies the three groups into local lists,
 * builds one adapter per list, then binds layout managers and adapters to the three RecyclerViews.
 * initRecyclerView reads the adapter fields, so it must run after initAdapters. A tap sends the
 * chosen item to the constructor's listener and closes the dialog, and every close also calls
 * onDialogDismissed.
 */
package tw.com.ixritix.forum.fragment

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import ee.DimenUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import md.AllianceAdapter
import rd.AllianceItem
import rd.AllianceList
import td.MemberPageAllianceDialogBinding
import vd.ActivityType
import de.SportType
import zd.MemberPageAllianceDialogListener

/**
 * 顯示可選擇之聯盟列表的 Dialog 畫面
 * 實作聯盟點擊事件監聽器接口(AllianceItemClickListener)
 */
class MemberPageAllianceDialogFragment(
    val allianceList: AllianceList,
    val mMemberPageAllianceDialogListener: MemberPageAllianceDialogListener
) : AppCompatDialogFragment() {
    /**
     * Set in onCreateView; the later lifecycle methods assume it is already set.
     */
    private lateinit var bindingMain: MemberPageAllianceDialogBinding
    /**
     * Host activity, held from onAttach until onDetach; the adapters and grid managers use it as
     * their context.
     */
    private var activity: Activity? = null
    /**
     * Each group gets its own list, and that list is shared by its adapter and its click listener,
     * so a position maps to the same item in both.
     */
    private val baseballList = arrayListOf<AllianceItem>()
    private val basketballList = arrayListOf<AllianceItem>()
    private val otherList = arrayListOf<AllianceItem>()

    /**
     * Null until initAdapters runs, and set back to null in onDestroyView.
     */
    private var baseballAdapter: AllianceAdapter? = null
    private var basketballAdapter: AllianceAdapter? = null
    private var otherAdapter: AllianceAdapter? = null

    /**
     * RecyclerView 自定義 GridLayoutManager
     * 加入判斷讓 RecyclerView 無法滾動
     */
    inner class MyGridLayoutManager(context: Context?, spanCount: Int) : GridLayoutManager(context, spanCount) {
        /**
         * Both directions return false, so a grid never scrolls by itself.
         */
        override fun canScrollHorizontally(): Boolean {
            return false
        }

        override fun canScrollVertically(): Boolean {
            return false
        }
    }

    /**
     * 聯盟點擊事件監聽器, 呼叫 onAllianceSelected 並關閉 Dialog
     */
    inner class AllianceItemClickListener(private val from: SportType, private val dataList: ArrayList<AllianceItem>) : AllianceAdapter.ItemClickListener {
        override fun onItemClick(view: View, position: Int) {
            // The position indexes the list passed to this listener, which is the same list its
            // adapter was built with.
            val allianceItem = dataList[position]
            mMemberPageAllianceDialogListener.onAllianceSelected(allianceItem)
            // All three grids are refreshed, not just the one that was tapped, before the dialog
            // closes.
            baseballAdapter?.notifyDataSetChanged()
            basketballAdapter?.notifyDataSetChanged()
            otherAdapter?.notifyDataSetChanged()
            dismiss()
        }
    }

    /**
     * 設定聯盟列表容器的上下邊距
     */
    private fun setListMargins() {
        val paddingTop = DimenUtil.dimen(56)
        // The bottom margin is dimen(106), the result of 150 - 44.
        val marginBottom = DimenUtil.dimen(150 - 44)
        val marginTop = DimenUtil.dimen(144)
        // New match-parent params replace whatever params the container had, so only these top and
        // bottom margins apply.
        val lp = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT)
        lp.setMargins(0, marginTop, 0, marginBottom)
        bindingMain.listContainer.layoutParams = lp
    }
    
    /**
     * 取得傳來之參數並初始化 RecyclerView 的 Adapter
     */
    private fun initAdapters() {
        // If activity is null, the first activity!! throws. The catch only prints the error, so
        // that adapter and any after it stay null.
        lifecycleScope.launch {
            try {
                // 棒球、籃球、其他分別建立 Adapter
                baseballAdapter = AllianceAdapter(activity!!, baseballList, ActivityType.MEMBER_ACTIVITY).apply {
                    setItemClickListener(AllianceItemClickListener(SportType.Baseball, baseballList))
                }
                basketballAdapter = AllianceAdapter(activity!!, basketballList, ActivityType.MEMBER_ACTIVITY).apply {
                    setItemClickListener(AllianceItemClickListener(SportType.Basketball, basketballList))
                }
                otherAdapter = AllianceAdapter(activity!!, otherList, ActivityType.MEMBER_ACTIVITY).apply {
                    setItemClickListener(AllianceItemClickListener(SportType.Other, otherList))
                }
            } catch(ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * 分別將傳來之棒球、籃球、其他聯盟列表放置於 ArrayList
     */
    private fun initListData() {
        lifecycleScope.launch {
            // Items are appended in source order to the local lists; nothing clears the lists
            // first.
            allianceList.baseball.forEach { item ->
                baseballList.add(item)
            }
            allianceList.basketball.forEach { item ->
                basketballList.add(item)
            }
            allianceList.other.forEach { item ->
                otherList.add(item)
            }
        }
    }
    
    /**
     * 初始化 RecyclerView
     */
    private fun initRecyclerView() {
        lifecycleScope.launch {
            // Each grid has 4 columns, so 10 items fill 3 rows: 4, 4 and 2.
            bindingMain.baseballRecycler.layoutManager = MyGridLayoutManager(
                activity, 4
            )
            bindingMain.baseballRecycler.adapter = baseballAdapter

            bindingMain.basketballRecycler.layoutManager = MyGridLayoutManager(
                activity, 4
            )
            bindingMain.basketballRecycler.adapter = basketballAdapter

            bindingMain.otherRecycler.layoutManager = MyGridLayoutManager(
                activity, 4
            )
            bindingMain.otherRecycler.adapter = otherAdapter
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        this.activity = activity
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bindingMain = MemberPageAllianceDialogBinding.inflate(inflater)
        return bindingMain.root
    }

    /**
     * Unhooks each RecyclerView from its adapter and drops the adapter fields, so no adapter
     * outlives the view it was bound to.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        bindingMain.baseballRecycler?.let {
            it.stopScroll()
            it.adapter = null
        }
        bindingMain.basketballRecycler?.let {
            it.stopScroll()
            it.adapter = null
        }
        bindingMain.otherRecycler?.let {
            it.stopScroll()
            it.adapter = null
        }
        baseballAdapter = null
        basketballAdapter = null
        otherAdapter = null
    }

    override fun onDetach() {
        super.onDetach()
        activity = null
    }

    override fun onStart() {
        super.onStart()
        // Runs after the dialog window exists. It makes the window background transparent, anchors
        // the window top-start and stretches it to full width.
        dialog!!.window!!.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val params = it.attributes
            params.gravity = Gravity.TOP or Gravity.START
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.x = 0
            it.attributes = params
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            setListMargins()
            initListData()
            initAdapters()
            initRecyclerView()
            // The close button only dismisses. The listener is told through onDismiss, the same as
            // after an item pick.
            bindingMain.closeButton.setOnClickListener {
                dismiss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Also runs after an item click, so the listener gets onAllianceSelected first and then
        // onDialogDismissed.
        mMemberPageAllianceDialogListener.onDialogDismissed()
    }
}
