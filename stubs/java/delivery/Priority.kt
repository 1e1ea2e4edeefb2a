// datatransport's Priority: the served transport-api enum.
package delivery

typealias Priority = com.google.android.datatransport.Priority
