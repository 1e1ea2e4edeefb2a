package app.article.model

/** One entry of the article's page-number strip: the 1-based page number. */
class ArticlePage {
    var number: Int = 0
}
