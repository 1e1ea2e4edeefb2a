/*
 * Returns each response unchanged. For a successful response it first buffers the whole body and
 * copies it. Any exception is printed instead of thrown.
 */
package tw.com.ixritix.forum.api

import okhttp3.Interceptor
import okhttp3.Response

class ResponseLogInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        try {
            if (response.isSuccessful) {
                val responseBody = response.body!!
                val source = responseBody.source()
                // Only the clone below is read, so the buffered bytes remain for whoever consumes
                // the body.
                source.request(Long.MAX_VALUE) // Buffer the entire body

                val buffer = source.buffer
                val responseBodyString = buffer.clone().toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val str = e.message
            print(str)
        }
        return response
    }
}
