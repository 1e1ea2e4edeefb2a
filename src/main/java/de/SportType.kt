package de

/**
 * The request kind carried by an ActionEvent (the forum API methods), and the sport group of an
 * alliance list (Baseball, Basketball, Other).
 */
enum class SportType {
    push,
    report,
    setTraceAuthor,
    postArticle,
    replyArticle,
    replyArticleWithReference,
    getTracingNotify,
    getUnreadNotificationAmount,
    setAllNotifyRead,
    subscribeReplyNotify,
    unsubscribeReplyNotify,
    Baseball,
    Basketball,
    Other,
    // The reply list request; last, so no earlier entry changes its ordinal.
    getReplyNotify
}
