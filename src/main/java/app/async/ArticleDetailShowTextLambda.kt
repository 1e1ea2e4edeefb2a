/*
 * Shows text in the article detail message view by setting it, making the view visible and playing
 * a fade-in on it, with ViewAnimEndListener attached for the animation's end.
 */
package app.async

import android.view.View
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import app.view.ViewAnimEndListener
import tw.com.ixritix.forum.activity.ArticleDetailActivity

suspend fun articleDetailShowText(activity: ArticleDetailActivity, text: String) {
    activity.bindingMain.run {
        messageText.text = text
        // Visibility is set before the fade-in so the animation plays on a shown view.
        messageText.visibility = View.VISIBLE
        val anim: YoYo.AnimationComposer = YoYo.with(Techniques.FadeIn)
        anim.onEnd(ViewAnimEndListener(messageText, 1)).playOn(messageText)
    }
}
