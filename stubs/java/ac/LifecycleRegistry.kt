// Stand-in for lifecycle's Lifecycle under the name p_2 imports (ac.LifecycleRegistry): the served Lifecycle itself.
package ac

typealias LifecycleRegistry = androidx.lifecycle.Lifecycle
