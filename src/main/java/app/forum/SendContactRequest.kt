/*
 * Calls the contactUs service and stores the response body in data. A failed HTTP status, a null
 * body or any thrown exception all set error to the same code.
 */
package app.forum

import network.ApiProvider

suspend fun sendContactRequest(
    viewModel: ContactViewModel,
    name: String,
    email: String,
    phone: String,
    message: String
) {
    try {
        val response = ApiProvider.getService().contactUs(name, phone, email, message)
        if (response.isSuccessful) {
            val body = response.body()
            if (body == null) {
                viewModel.error.value = 90002001
                return
            }
            // The body was checked for null just above.
            viewModel.data.value = response.body()!!
        } else {
            viewModel.error.value = 90002001
        }
    } catch (e: Exception) {
        // Thrown errors are printed and reported with the same code as an HTTP failure.
        e.printStackTrace()
        viewModel.error.value = 90002001
    }
}
