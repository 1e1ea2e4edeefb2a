/*
 * Fills the quoted-article panel from a reference. It loads the HTML into the web view helper,
 * then sets the avatar, nickname, owner badge, date, floor and optional prediction link. After a
 * short delay it reveals the panel. A null reference returns before any view is touched. A failure
 * while filling the views is printed, and the panel is then not shown by this call.
 */
package app.forum.ui

import kotlinx.coroutines.delay
import util.ViewUtils
import app.imageloader.ImageLoaders
import g4.DimensionUtils
import app.util.TextViewUtils
import app.imagetransform.AvatarTransform
import app.imagerequest.ImageRequestBuilder
import tw.com.ixritix.forum.MainApplication
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.gson.ForumQuoteArticle

/**
 * Binds a [ForumQuoteArticle] into the reference layout views.
 */
internal suspend fun bindReference(reference: ForumQuoteArticle?, fragment: ArticleReferenceFragment) {
    try {
        val article = reference ?: return
        val b = fragment.binding!!

        // The prediction link is hidden first, so it becomes visible only when this reference
        // includes a prediction.
        ViewUtils.hide(b.includePredictionText)

        // Bindings are set before the HTML is loaded. When there is no helper, both calls are
        // skipped.
        fragment.webViewHelper?.setBindings(fragment.blockHandler)
        fragment.webViewHelper?.loadHtml(article.content)

        // An empty avatar string skips both the image load and the avatar click listener.
        if (article.avatar != "") {
            // Failures here are caught locally, so the nickname, badge, date and floor are still
            // bound.
            try {
                val avatarView = b.image
                val request = ImageRequestBuilder(avatarView.context)
                    .setUrl(article.avatar)
                    .setPlaceholderImage(R.drawable.photo_temp)
                    .setErrorImage(R.drawable.photo_temp)
                    .setDesiredImageSize(DimensionUtils.dpToPx(36))
                    .setTransformation(AvatarTransform())
                    .useInto(avatarView)
                    .build()

                val app = MainApplication.instance!!
                ImageLoaders.getInstance(app).load(request)
                avatarView.setOnClickListener(ItemClickListener(fragment, article, 0))
            } catch (e: Exception) {
                e.message
            }
        }

        val nicknameView = b.nicknameText
        nicknameView.text = article.nickname
        nicknameView.setOnClickListener(ItemClickListener(fragment, article, 1))

        val ownerBadge = b.ownerBadge
        if (article.isArticleOwner) {
            ViewUtils.show(ownerBadge)
        } else {
            ViewUtils.hide(ownerBadge)
        }

        b.postdateText.text = article.postdate
        // The floor number is turned into a string and formatted into the floor string resource.
        b.floorText.text = fragment
            .requireContext()
            .getString(R.string.reference_article_floor, article.floor.toString())

        // Only the value 1 shows the link. Any other value leaves it hidden from the earlier step.
        if (article.includePrediction == 1) {
            val predictionText = b.includePredictionText
            TextViewUtils.setTextSizes(predictionText, 20f, 16f)
            predictionText.setOnClickListener(ButtonClickListener(fragment, 2))
            ViewUtils.show(predictionText)
        }

        // The panel is revealed 300 ms after binding. Any failure above returns before this point.
        delay(300L)
    } catch (e: Exception) {
        e.printStackTrace()
        return
    }

    try {
        // The binding is read again here, and a failure at this step is caught separately.
        ViewUtils.show(fragment.binding!!.referenceLayout)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
