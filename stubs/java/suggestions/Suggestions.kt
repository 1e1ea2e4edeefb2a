// facebook-core's suggested-events pieces as TaskRunner names them: the served FeatureExtractor (through Features.java, since Kotlin hides its restricted API), and a stand-in for the click listener's view screen name.
package suggestions

import org.json.JSONObject

/** Stand-in for facebook-core's suggested-events ViewOnClickListener as the prediction task reads it: the screen's name. */
class AnalyticsStore(@JvmField val screenName: String)

/** facebook-core's FeatureExtractor features; a predicted event goes to analytics.Analytics (processPredictedResult). */
object Analytics {
    @JvmStatic
    fun denseFeatures(appName: String, viewHierarchy: JSONObject): FloatArray? =
        Features.denseFeatures(viewHierarchy, appName)

    @JvmStatic
    fun textFeature(buttonText: String, activityName: String, appName: String): String =
        Features.textFeature(buttonText, activityName, appName)

    @JvmStatic
    fun processPrediction(predictedEvent: String, buttonText: String, dense: FloatArray) =
        analytics.Analytics.logButtonEvent(predictedEvent, buttonText, dense)
}
