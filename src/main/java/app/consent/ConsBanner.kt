/*
 * Reads the first prediction item from the cached list response and builds a tracking URL from its
 * link. refresh chooses a panel by whether the item has a user id, shows it and starts a 500 ms
 * slide-out. The callback's end handler then fills the panel from this object's `cons`, avatarSize
 * and avatarTransform. refresh needs a non-empty list at construction time.
 */
package app.consent

import android.content.Context
import a4.AvatarTransform
import ui.binding.ConsBannerBinding
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import g4.DimensionUtils
import app.events.mapping.EventUtils
import app.bridge.TaggedHolder
import extensions.hide
import extensions.show
import tw.com.ixritix.forum.gson.CacheListResponse
import tw.com.ixritix.forum.gson.PredictionItem

internal class ConsBanner(
    val context: Context,
    val binding: ConsBannerBinding,
    gson: CacheListResponse
) {
    /**
     * 40 dp converted to pixels; the callback uses it as the avatar request size.
     */
    val avatarSize = DimensionUtils.dpToPx(40)
    val avatarTransform = AvatarTransform()

    /**
     * Set only when the response list is non-empty. If refresh runs after an empty or null list,
     * reading this lateinit property throws.
     */
    lateinit var cons: PredictionItem
    /**
     * Stays empty when the list is empty or the first item's link is null.
     */
    var url: String = ""

    init {
        if(gson.list?.isNotEmpty() == true) {
            cons = gson.list!![0]
            cons.link?.let {
                url = it
                val callerID = "MFA_CONS"
                // The parameters are appended with "&", never "?". For a link L the result is
                // L&from=MFA_CONS&utm_source=forumApp_android&utm_medium=head3title&dmd= followed
                // by the MD5 of the device id.
                val callerParam = "&from=$callerID&utm_source=forumApp_android&utm_medium=head3title&dmd="
                url += callerParam
                url += EventUtils.md5(TaggedHolder.getInstance().deviceId)
            }
        }
    }

    fun refresh() {
        val item = cons

        // An empty user id means there is no consultant, so the default panel is shown instead of
        // the killer panel.
        if (item.userid.isEmpty()) {
            binding.apply {
                rlConsKiller.hide()
                rlConsDefault.show()
                // With an empty promotion no animation starts, so the callback never runs and the
                // panel keeps its current text.
                if(!item.promotion.isNullOrEmpty()) {
                    YoYo.with(Techniques.SlideOutUp)
                        .duration(500)
                        .onEnd(ConsAnimatorCallback(
                            owner = this@ConsBanner,
                            kind = 0)
                        )
                        .playOn(rlConsDefault)
                }
            }
        } else {
            binding.apply {
                rlConsKiller.show()
                rlConsDefault.hide()
                // Without a picture no animation runs, so the nickname, win rate and background
                // are also left unfilled.
                if(!item.pic.isNullOrEmpty()) {
                    YoYo.with(Techniques.SlideOutUp)
                        .duration(500)
                        .onEnd(ConsAnimatorCallback(
                            owner = this@ConsBanner,
                            kind = 1)
                        )
                        .playOn(rlConsKiller)
                }
            }

        }
    }
}
