/*
 * Shows a dialog with a post's subject and its delete reason, both read from the fragment
 * arguments. onCreateView inflates the layout, checks each required view by ID and builds
 * bindingMain only when all of them exist. onViewCreated then fills the two text views and wires
 * dismissal, so it depends on bindingMain having been set in onCreateView. onStart centres, sizes
 * and animates the dialog window after the dialog has been created.
 */
package app.forum.ui

import android.graphics.Point
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import tw.com.ixritix.forum.R
import ui.binding.ArticleListBinding2

class DeleteReasonDialogFragment : AppCompatDialogFragment() {
    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bindingMain: ArticleListBinding2
    lateinit var subject: String
    lateinit var deleteReason: String

    override fun onStart() {
        super.onStart()
        viewLifecycleOwner.lifecycleScope.launch {
            // The !! calls throw if the fragment has no dialog or the dialog has no window, so
            // this relies on the fragment being shown as a dialog.
            val window = this@DeleteReasonDialogFragment.dialog!!.window
            val point = Point()
            val display = window!!.windowManager.defaultDisplay
            display.getSize(point)
            window.setGravity(Gravity.CENTER)
            // Width is 90% of the display and height is the full display height; for example, a
            // 1080x1920 display gives 972 x 1920.
            val width = (point.x * 0.9f).toInt()
            val height = (point.y * 1.0f).toInt()
            window.setLayout(width, height)
            window.setWindowAnimations(R.style.DialogScaleUpAnimation)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // When an argument is missing, getString yields null and toString() turns it into the text
        // "null", which is then displayed.
        subject = arguments?.getString("subject").toString()
        deleteReason = arguments?.getString("deleteReason").toString()
        bindingMain.tvArticleTitle.text = subject
        bindingMain.tvDeleteReason.text = deleteReason
        // A tap anywhere on the root frame closes the dialog, as does a tap on the close area.
        bindingMain.rootLayout.setOnClickListener { dismiss() }
        bindingMain.rlCloseReferenceFragment.setOnClickListener { dismiss() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val frameLayout = layoutInflater.inflate(
            R.layout.dialog_fragment_member_post_delete_reason, null,
            false
        ) as FrameLayout
        // i always holds the ID currently being checked, so the exception below can name the first
        // view that is missing.
        var i = R.id.imageview_close_reference_fragment
        val imageView = frameLayout.findViewById<ImageView>(R.id.imageview_close_reference_fragment)
        if (imageView != null) {
            i = R.id.ll_delete_reason_fragment
            if (frameLayout.findViewById<LinearLayout>(R.id.ll_delete_reason_fragment) != null) {
                i = R.id.ll_post_content
                if (frameLayout.findViewById<LinearLayout>(R.id.ll_post_content) != null) {
                    i = R.id.rl_close_reference_fragment
                    val relativeLayout =
                        frameLayout.findViewById<RelativeLayout>(R.id.rl_close_reference_fragment)
                    if (relativeLayout != null) {
                        i = R.id.tv_article_title
                        val textView = frameLayout.findViewById<TextView>(R.id.tv_article_title)
                        if (textView != null) {
                            i = R.id.tv_delete_reason
                            val textView2 = frameLayout.findViewById<TextView>(R.id.tv_delete_reason)
                            if (textView2 != null) {
                                i = R.id.tv_delete_reason_title
                                if (frameLayout.findViewById<TextView>(R.id.tv_delete_reason_title) != null) {
                                    // The image view, both linear layouts and the reason title are
                                    // only checked for presence and are not kept; frameLayout is
                                    // passed twice, as the root and as rootLayout.
                                    val bindingMain = ArticleListBinding2(
                                        frameLayout,
                                        frameLayout,
                                        relativeLayout,
                                        textView,
                                        textView2,
                                    )
                                    this.bindingMain = bindingMain
                                    return frameLayout
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null, and i names that view.
        val resourceName = frameLayout.resources.getResourceName(i)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
