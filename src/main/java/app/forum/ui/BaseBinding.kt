package app.forum.ui

/** A view binding handing out its root view (NotificationViewHolder's name for it). */
typealias BaseBinding = bindingbase.BaseBinding
