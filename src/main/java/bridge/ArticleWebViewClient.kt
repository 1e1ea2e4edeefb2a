package bridge

/** The article WebView's client (external links, image taps) under the name the quote preview imports. */
typealias ArticleWebViewClient = app.bridge.ArticleWebViewClient
