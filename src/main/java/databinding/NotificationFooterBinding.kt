package databinding

/** The message box list's loading footer: the article list's footer row, as NotificationAdapter takes it. */
typealias NotificationFooterBinding = ui.binding.ArticleFooterBinding
