package app.data

/** The article list's sort order; `text` is the label shown and stored in preferences. */
enum class LoginResult(val text: String) {
    LATEST_REPLY("最新回覆"),
    LATEST_POST("最新文章"),
}
