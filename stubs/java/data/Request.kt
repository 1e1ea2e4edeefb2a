// Stand-in for a CameraX-internal request: only the members the dispatchers call.
package data

class Request
