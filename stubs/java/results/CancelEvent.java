// Stand-in for the event a library's cancellation callback receives; Dispatcher only overrides the
// callback and reads nothing from it.
package results;

public final class CancelEvent {
}
