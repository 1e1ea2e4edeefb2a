package com.google.android.gms.internal.measurement

/**
 * The list adapters' click holder: what a row click needs besides the row itself. For the article
 * list (kind 14) `c` is the list of ArticleItem rows and `d` the ArticleListFragment.
 */
class h3_2(
    @JvmField val kind: Int,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val e: Boolean,
) {
    /** Kind 1: the emoji edit-text helper of [text] (the dispatcher TaggedHolder builds it). */
    constructor(text: android.widget.EditText) : this(1, text, null, false)
}
