/*
 * Holds the payload of a push notification and derives a numeric subject sequence from the subject
 * id.
 */
package app.forum.data

/**
 * @param title    標題
 * @param body     內容
 * @param os       ios
 * @param page     從1到n
 * @param floor    從1|0到n ex,1|0~10
 */
data class PushNotificationData(
    val type: String,
    val notificationId:Int,
    val title: String,
    val body: String,
    val subjectid: String,
    val userid: String,
    val os: String,
    val badge: String,
    val sound: String,
    val page: Int,
    val floor: Int
) {
    /**
     * Each character becomes its base-36 value as decimal text, with 26 added for uppercase
     * letters, and these are joined; e.g. "0A" gives "0" then 10+26=36, so "036". The first 10
     * characters are then dropped and the rest is parsed as an Int, so text shorter than 10
     * characters throws.
     */
    val subjectSequence = Integer.parseInt(
        subjectid
            .run {
                // A character outside 0-9, a-z and A-Z makes digitToInt throw; the partial string
                // is dropped and the raw id is used instead.
                try {
                    var newString = ""
                    for (c in this) {
                        // 每個字元轉為36進位數值，大寫英文字母再加26
                        var code = c.digitToInt(36)
                        if (c.isLetter() && c.isUpperCase()) code += 26
                        newString += code
                    }
                    if (newString.isNotEmpty()) {
                        return@run newString
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // An empty id also falls through to here unchanged.
                this
            }
            .substring(10))
}
