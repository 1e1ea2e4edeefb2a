// datatransport's TransportBackend (the served runtime interface) as TaskRunner names it.
package backends

typealias TransportFactory = com.google.android.datatransport.runtime.backends.TransportBackend
