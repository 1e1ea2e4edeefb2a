// Stand-in for a firebase component marker type: only the members the dispatchers call.
package app.wrapper

class ComponentMarker
