// Stand-in for a Firebase/CameraX-internal function (apply): only the members the dispatchers call.
package components

interface LiveDataObserver {
    fun apply(value: Any): Any
}
