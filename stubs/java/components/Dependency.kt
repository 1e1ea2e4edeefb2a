// Stand-in for firebase-components' Dependency: only the members the dispatchers call.
package components

class Dependency private constructor(@JvmField val type: Class<*>) {
    companion object {
        @JvmStatic
        fun of(type: Class<*>): Dependency = Dependency(type)
    }
}
