// The Facebook codeless manager's view indexer under its renamed name: facebook-core's class.
package app.events

typealias SensorEventHandler = com.facebook.appevents.codeless.ViewIndexer
