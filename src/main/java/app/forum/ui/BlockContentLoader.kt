/*
 * Passes a non-null prediction response to TextSizeJob on the main dispatcher. A null response is
 * ignored, and any exception is printed and dropped.
 */
package app.forum.ui

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tw.com.ixritix.forum.gson.PredictionResponse

suspend fun BlockContentLoader(self: ArticlePredictionsFragment, predictionResponse: PredictionResponse?) {
    try {
        if (predictionResponse == null) return
        withContext(Dispatchers.Main) {
            TextSizeJob(self, predictionResponse).invoke(this)
        }
    } catch (e: Exception) {
        e.message
        e.printStackTrace()
    }
}
