// datatransport's TransportContext and EventInternal (the served runtime classes) as TaskRunner names them.
package events

typealias EventRecord = com.google.android.datatransport.runtime.TransportContext
typealias TransportEvent = com.google.android.datatransport.runtime.EventInternal
