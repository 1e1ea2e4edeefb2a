// Stand-in for firebase-components' ComponentRegistrar: only the members the dispatchers call.
package platform

interface ComponentRegistrar {
    fun buildComponents(container: components.ComponentContainer): Any
}
