/*
 * The type code decides what target is. For type 0 it is an article detail fragment, and each
 * layout pass starts a scroll check in the fragment's view scope. Otherwise it is a camera
 * preview, which is refreshed only when its size changes.
 */
package app.forum.ui

import android.view.View
import androidx.camera.core.impl.utils.Threads
import androidx.camera.view.PreviewView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class LayoutChangeHandler(
    val type: Int,
    val target: Any
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        when (type) {
            0 -> {
                run {
                    // This cast throws if target is not the type expected for the given type code.
                    val fragment = target as ArticleDetailFragment
                    fragment.viewLifecycleOwner.lifecycleScope.launch { scrollCheckCoroutine(fragment) }
                }
            }
            else -> {
                run {
                    val previewView = target as PreviewView
                    // Only react when the preview's size actually changed
                    if ((right - left) != (oldRight - oldLeft) || (bottom - top) != (oldBottom - oldTop)) {
                        previewView.invalidate()
                        Threads.checkMainThread()
                        previewView.getDisplay()
                        previewView.getViewPort()
                    }
                }
            }
        }
    }
}
