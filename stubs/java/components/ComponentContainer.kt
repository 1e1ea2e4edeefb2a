// Stand-in for firebase-components' ComponentContainer: only the members the dispatchers call.
package components

interface ComponentContainer {
    fun setOf(dependency: Dependency): Set<Any?>
}
