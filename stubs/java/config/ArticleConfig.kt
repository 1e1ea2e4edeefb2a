// androidx.lifecycle's ViewModelProvider (served) under the name the OpenChat screen uses (as app.forum.viewmodel.ArticleConfig does).
package config

typealias ArticleConfig = androidx.lifecycle.ViewModelProvider
