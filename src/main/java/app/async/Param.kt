package app.async

/**
 * The change-password request as PasswordSubmitCoroutine builds it: the log action, the current
 * (origin) and new passwords, and the sign flag.
 */
data class Param(
    val action: String,
    val originPwd: String,
    val newPwd: String,
    val tpsSign: Int
)
