package viewmodel

/** The message box list's view model (NotificationFragment's name for it). */
typealias NotificationViewModel = app.forum.NotificationViewModel2

/** The view model holding the forum repository (read marks), NotificationFragment's "account" view model. */
typealias AccountViewModel = app.forum.ForumViewModel

/** The factory building the two above (type 1: forum + notification repositories). */
typealias ViewModelFactory = app.forum.ViewModelFactory
