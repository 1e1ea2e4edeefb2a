// Stand-in for a CameraX-internal task conversion helper: only the members the dispatchers call.
package helpers

object DimensionUtils {
    @JvmStatic
    fun convert(value: Any?): deferred.Task = deferred.Task()
}
