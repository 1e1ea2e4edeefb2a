package tw.com.ixritix.forum.databinding

/** The message box row's binding: NotificationViewHolder's name for the one NotificationAdapter builds. */
typealias NotificationListItemBinding = ui.binding.ItemNotificationBinding
