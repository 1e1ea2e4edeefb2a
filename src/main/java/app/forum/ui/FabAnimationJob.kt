/*
 * Shows the write button of an ArticleDetailFragment when it is not already visible and plays a
 * grow animation on it, as a suspend job that ignores the CoroutineScope it receives.
 */
package app.forum.ui

import android.view.View
import android.view.animation.AnimationUtils
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.CoroutineScope
import tw.com.ixritix.forum.R

/**
 * 浮動按鈕未顯示時將其顯示並播放放大動畫
 */
class FabAnimationJob(
    val presenter: ArticleDetailFragment,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val mFabWrite = (presenter.bindingMain.actionView as FloatingActionButton)
            .takeUnless { it.visibility == View.VISIBLE }
        if (mFabWrite != null) {
            mFabWrite.show()
            //動畫
            if (presenter.animation == null) {
                presenter.animation = AnimationUtils.loadAnimation(presenter.articleActivity, R.anim.fab_simple_grow);
            }
            mFabWrite.startAnimation(presenter.animation);
        }
    }
}
