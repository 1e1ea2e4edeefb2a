// facebook-core's suggested-events FeatureExtractor (served; marked internal for Kotlin callers, so reached from Java).
package suggestions;

import com.facebook.appevents.suggestedevents.FeatureExtractor;

import org.json.JSONObject;

public final class Features {
    private Features() {
    }

    public static float[] denseFeatures(JSONObject viewHierarchy, String appName) {
        return FeatureExtractor.getDenseFeatures(viewHierarchy, appName);
    }

    public static String textFeature(String buttonText, String activityName, String appName) {
        return FeatureExtractor.getTextFeature(buttonText, activityName, appName);
    }
}
