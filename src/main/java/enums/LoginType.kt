package enums

/**
 * The third-party account a login or registration goes through. It is passed as a Serializable
 * Intent extra ("loginBy").
 */
enum class LoginType {
    FACEBOOK,
    GOOGLE,
    LINE
}
