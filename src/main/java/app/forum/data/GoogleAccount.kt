/*
 * The id, email, name and token from a Google sign-in, each nullable.
 */
package app.forum.data

data class GoogleAccount(
    val id: String?,
    val email: String?,
    val displayName: String?,
    val idToken: String?
)
