// datatransport's SQLite event store (one class with app.log.LogEventStore) as TaskRunner names it.
package storage

typealias LogEventStore = app.log.LogEventStore
