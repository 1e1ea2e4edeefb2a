// Stand-in for a firebase component instance provider: only the members the dispatchers call.
package app.wrapper

class ComponentProvider(@JvmField val markers: Set<Any?>, @JvmField val holder: Any?)
