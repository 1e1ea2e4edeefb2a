package listener

/** The kind-keyed click listener (NotificationFragment's name for app.click.ClickDispatcher; kind 7: refresh prompt). */
typealias ViewClickListener = app.click.ClickDispatcher
