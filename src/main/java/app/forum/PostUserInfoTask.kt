/*
 * Posts the given login response to the owner's verifyState.
 */
package app.forum

import tw.com.ixritix.forum.gson.LoginResponse2

class PostUserInfoTask(private val owner: AuthViewModel, private val userInfo: LoginResponse2) {
    fun run() {
        owner.verifyState.postValue(userInfo)
    }
}
