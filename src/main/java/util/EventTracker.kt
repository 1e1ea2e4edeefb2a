package util

import app.bridge.AppServiceHub

/** The member pages' event tracker: sendEvent logs (category, label) through AppServiceHub. */
class EventTracker private constructor() {
    companion object {
        private val INSTANCE = EventTracker()

        @JvmStatic
        fun getInstance(): EventTracker = INSTANCE

        @JvmStatic
        fun sendEvent(category: String, label: String) {
            AppServiceHub.getInstance().postDelayedCallback(category, label)
        }
    }
}
