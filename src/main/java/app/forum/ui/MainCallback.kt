package app.forum.ui

import app.data.LoginResult

/** ArticleSortDialog's host (MainActivity): shows the chosen sort and reloads the list in that order. */
interface MainCallback {
    fun setTvPurchaseExchangeText(sortType: LoginResult)
}
