/*
 * Puts the prediction response's game date into the fragment's title and passes 20 and 16 to
 * TextViewUtils.setTextSizes; the binding must be non-null when the job runs.
 */
package app.forum.ui

import app.util.TextViewUtils
import kotlinx.coroutines.CoroutineScope
import tw.com.ixritix.forum.gson.PredictionResponse

/**
 * 設定標題文字並調整其字級
 */
class TextSizeJob(
    val host: ArticlePredictionsFragment,
    val predictionResponse: PredictionResponse,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val titleText = host.binding!!.titleText
        titleText.setText(predictionResponse.getGameDate());
        TextViewUtils.setTextSizes(
            titleText,
            20.0f,
            16.0f);
    }
}
