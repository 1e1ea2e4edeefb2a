// Stand-in for Camera2's ScheduledReopen: a camera reopen that may be cancelled before it runs.
package camerastate

class ScheduledReopen(@JvmField val stateCallback: Any) {
    @JvmField var cancelled = false
}
