package repository

/**
 * The post-article screen's repository (PostArticleViewModel). Its calls (post, reply, image
 * upload) go straight to network.ApiProvider, so it carries no members of its own.
 */
class ArticleRepository
