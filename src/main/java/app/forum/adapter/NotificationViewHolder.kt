/*
 * Holds one row of the notification list. The constructor accepts any BaseBinding. Footer and
 * switch bindings leave binding, context and both colors unset, while other bindings are cast to
 * NotificationListItemBinding and used to resolve the two text colors once per holder.
 */
package app.forum.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import app.article.detail.NotificationAdapter
import ui.binding.ArticleFooterBinding
import ui.binding.SwitchBinding
import app.forum.ui.BaseBinding
import model.NotificationType
import compat.ColorCompat
import app.async.AvatarTransform
import tw.com.ixritix.forum.R
import tw.com.ixritix.forum.databinding.NotificationListItemBinding

class NotificationViewHolder(
    binding: BaseBinding,
    @JvmField val page: NotificationType,
    @JvmField val adapter: NotificationAdapter
) : RecyclerView.ViewHolder(binding.rootView) {

    @JvmField
    var binding: NotificationListItemBinding? = null

    @JvmField
    var context: Context? = null

    @JvmField
    var textNormalColor: Int = 0

    @JvmField
    var textDarkColor: Int = 0

    @JvmField
    val colorCache: AvatarTransform = AvatarTransform()

    init {
        // Any other binding that is not a NotificationListItemBinding throws ClassCastException at
        // the cast below.
        if (binding is ArticleFooterBinding || binding is SwitchBinding) {
            // no-op (empty)
        } else {
            this.binding = binding as NotificationListItemBinding
            context = binding.rootView.context
            val res = context!!.resources
            textNormalColor = ColorCompat.getColor(res, R.color.notification_text_normal, null)
            textDarkColor = ColorCompat.getColor(context!!.resources, R.color.notification_text_dark, null)
        }
    }

}
