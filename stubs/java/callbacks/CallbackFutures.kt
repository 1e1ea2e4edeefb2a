// CameraX's CallbackToFutureAdapter: the served concurrent-futures class.
package callbacks

typealias CallbackFutures = androidx.concurrent.futures.CallbackToFutureAdapter
