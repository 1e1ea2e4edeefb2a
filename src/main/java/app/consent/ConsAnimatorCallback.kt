/*
 * Fills one of the two consultant banner panels once its slide-out animation ends, using the data
 * held by the owning ConsBanner. Kind 0 shows the promotion text in the default panel; any other
 * kind loads the avatar and fills the nickname, win rate and promotion of the killer panel. The
 * owner must have `cons` set before the animation ends, because every branch reads it.
 */
package app.consent

import android.animation.Animator
import com.daimajia.androidanimations.library.YoYo
import me.reveal
import n3.ImageLoaders
import tw.com.ixritix.forum.MainApplication
import tw.com.ixritix.forum.R
import x3.ImageRequestBuilder

internal class ConsAnimatorCallback(
    private val owner: ConsBanner,
    val kind: Int,
) : YoYo.AnimatorCallback {
    override fun call(animator: Animator) {
        // Only 0 selects the default panel, so 1 or any other value takes the avatar branch.
        when (kind) {
            0 -> {
                owner.binding.apply {
                    scoreOne.text = owner.cons.promotion
                    rlConsDefault.reveal()
                }
            }
            else -> {
                // 头像
                try {
                    // Any exception thrown while building or enqueuing the avatar request is
                    // caught here, so the text fields below are still filled.
                    ImageLoaders[MainApplication.instance!!].enqueue(
                        ImageRequestBuilder(owner.context).apply {
                            data(owner.cons.pic)
                            placeholder(R.drawable.photo_temp)
                            error(R.drawable.photo_temp)
                            size(owner.avatarSize)
                            transformations(owner.avatarTransform)
                            target(owner.binding.imageviewAvatarCons)
                        }.build()
                    )
                } catch (e: Exception) {
                    e.message
                }

                owner.binding.apply {
                    // 暱稱
                    oddOne.text = owner.cons.nickname
                    // 勝率
                    scoreTwo.text = owner.cons.winPercentageText //winningrate
                    // 推薦
                    textPredictThree.text = owner.cons.promotion //recommend
                    // 設置背景
                    val bgRes = if (owner.cons.killerIsStable == "1") R.drawable.bg_cons_stable else 0
                    rlConsKiller.setBackgroundResource(bgRes)
                    rlConsKiller.reveal()
                }
            }
        }
    }
}
