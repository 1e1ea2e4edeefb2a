// Stand-in for firebase-installations' FirebaseInstallationsRegistrar internals (a = the component factory): only the members the dispatchers call.
package com.google.firebase.installations

object FirebaseInstallationsRegistrarComponents {
    @JvmStatic
    fun a(container: components.ComponentContainer): Any = container
}
