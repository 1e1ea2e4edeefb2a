// CameraX's futures completer: the served concurrent-futures CallbackToFutureAdapter.Completer.
package completer

typealias CompleterCallback = androidx.concurrent.futures.CallbackToFutureAdapter.Completer<Any?>
