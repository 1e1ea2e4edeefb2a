// Stand-in for CameraX's observable value as its observers receive it: only the members the dispatchers call.
package events

class EventValue(@JvmField val value: Any?)
