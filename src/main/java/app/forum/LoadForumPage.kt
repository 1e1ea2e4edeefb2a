/*
 * Fetches predictions for cacheKey and turns them into list rows. A failed response, or a body
 * with an error set, calls flagSetTask on Main. Otherwise the response is stored on the view
 * model. Each non-empty group becomes a HEADER row followed by one DATA row per prediction, and an
 * optional FOOTER row may follow. The rows go to ForumListUpdater on Main.
 */
package app.forum

import network.ApiProvider
import enums.ItemCategory
import enums.RowType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import tw.com.ixritix.forum.gson.MatchPrediction
import app.forum.data.ArticlePrediction

internal suspend fun loadForumPage(
    viewModel: ForumViewModel2,
    cacheKey: String?
) {

    // A null cacheKey throws here, and nothing in this function catches it, so the exception
    // reaches the caller.
    val response = ApiProvider.getService().getPredictions(cacheKey!!)
    if (response.isSuccessful) {
        // A successful reply with no body returns silently, with neither flagSetTask nor a list
        // update.
        val predictionResponse = response.body() ?: return
        if (predictionResponse.error != null) {
            withContext(Dispatchers.Main) {
                flagSetTask(viewModel)
            }
        } else {
            viewModel.predictionResponse = predictionResponse

            val articlePredictionList = mutableListOf<ArticlePrediction>()

            // Process international predictions
            predictionResponse.predictions.firstGroup?.let { predictions ->
                if (predictions.isNotEmpty()) {
                    // Header rows carry an empty MatchPrediction placeholder. For example, a
                    // firstGroup of 2 predictions, an empty secondGroup and a qualifying footer
                    // give 4 rows: an International HEADER, 2 International DATA rows and a None
                    // FOOTER.
                    articlePredictionList.add(
                        ArticlePrediction(
                            ItemCategory.International,
                            RowType.HEADER,
                            MatchPrediction()
                        )
                    )
                    // Any null element in a group throws at the !! below and aborts the whole
                    // page.
                    for (prediction in predictions) {
                        articlePredictionList.add(
                            ArticlePrediction(
                                ItemCategory.International,
                                RowType.DATA,
                                prediction!!
                            )
                        )
                    }
                }
            }

            // Process sportsLottery predictions
            predictionResponse.predictions.secondGroup?.let { predictions ->
                if (predictions.isNotEmpty()) {
                    articlePredictionList.add(
                        ArticlePrediction(
                            ItemCategory.SportsLottery,
                            RowType.HEADER,
                            MatchPrediction()
                        )
                    )
                    for (prediction in predictions) {
                        articlePredictionList.add(
                            ArticlePrediction(
                                ItemCategory.SportsLottery,
                                RowType.DATA,
                                prediction!!
                            )
                        )
                    }
                }
            }

            // The footer is added only when killerInfo.isAny is set, sellerData is present and its
            // buyPredictUrl is non-empty.
            if (predictionResponse.killerInfo.isAny && predictionResponse.sellerData != null && (predictionResponse.sellerData.buyPredictUrl.isNotEmpty())) {
                articlePredictionList.add(
                    ArticlePrediction(
                        ItemCategory.None,
                        RowType.FOOTER,
                        MatchPrediction()
                    )
                )
            }

            withContext(Dispatchers.Main) {
                ForumListUpdater(viewModel, ArrayList<Any>(articlePredictionList), predictionResponse)()
            }
        }
    } else {
        withContext(Dispatchers.Main) {
            flagSetTask(viewModel)
        }
    }
}
