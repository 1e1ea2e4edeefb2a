package app.forum.viewmodel

/** The avatar sheet's name for the view model provider (owner, factory). */
typealias ArticleConfig = androidx.lifecycle.ViewModelProvider
