// facebook-core's suggested-events PredictionHistoryManager (served; marked internal for Kotlin callers, so reached from Java).
package suggestions;

import com.facebook.appevents.suggestedevents.PredictionHistoryManager;

public final class PredictionHistory {
    private PredictionHistory() {
    }

    public static void addPrediction(String pathID, String predictedEvent) {
        PredictionHistoryManager.addPrediction(pathID, predictedEvent);
    }
}
