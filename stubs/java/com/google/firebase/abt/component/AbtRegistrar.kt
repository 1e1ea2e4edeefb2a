// Stand-in for firebase-abt's AbtRegistrar (a = the component factory): only the members the dispatchers call. firebase-abt 21.1.1
// is served and passes aapt, but with it in place of this file the dispatchers' AbtRegistrar.a(container) fails ("Unresolved
// reference 'a'"): its AbtRegistrar has only getComponents(), whose factory is a private lambda that takes firebase-components'
// ComponentContainer and builds AbtComponent (protected) from a Context and an AnalyticsConnector provider, which the
// `components` container stand-in the dispatchers pass does not hold.
package com.google.firebase.abt.component

object AbtRegistrar {
    @JvmStatic
    fun a(container: components.ComponentContainer): Any = container
}
