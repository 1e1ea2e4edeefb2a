// Stand-in for firebase-abt's AbtRegistrar (a = the component factory; firebase-abt is not served): only the members the dispatchers call.
package com.google.firebase.abt.component

object AbtRegistrar {
    @JvmStatic
    fun a(container: components.ComponentContainer): Any = container
}
