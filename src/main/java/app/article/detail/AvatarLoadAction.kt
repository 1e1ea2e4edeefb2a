package app.article.detail

import article.ArticleData
import coil.Coil
import coil.request.ImageRequest
import tw.com.ixritix.forum.MainApplication
import tw.com.ixritix.forum.R

/**
 * Loads the article's avatar into the holder when the avatar URL is not empty.
 */
class AvatarLoadAction(
    private val article: ArticleData,
    private val holder: ArticleViewHolder,
    private val owner: ArticleDetailAdapter
) {

    fun load() {
        // An empty URL skips loading and shows photo_temp. Failed loads show photo_temp,
        // and exceptions thrown while building the request are caught and ignored.
        if (article.avatar != "") {
            try {
                val context = holder.binding.imageviewAvatar.getContext()
                val request = ImageRequest.Builder(context).run {
                    data(article.avatar)
                    placeholder(R.drawable.photo_temp)
                    error(R.drawable.photo_temp)
                    size(owner.webPadding)
                    transformations(owner.styleLoader)
                    target(holder.binding.imageviewAvatar)
                    build()
                }
                Coil.imageLoader(MainApplication.getContext()!!).enqueue(request)
            } catch (e: Exception) {
                e.message
            }
        } else {
            holder.binding.imageviewAvatar.setImageResource(R.drawable.photo_temp)
        }
    }
}
