/*
 * Replaces the login state's value with a FixedIntHolder wrapping a fixed integer code.
 */
package app.forum

import app.gson.holder.FixedIntHolder

internal fun errorPostTask(awsTokenObtainedInteractor: AuthViewModel) {
    awsTokenObtainedInteractor.loginState.value = FixedIntHolder(90003002)
}
