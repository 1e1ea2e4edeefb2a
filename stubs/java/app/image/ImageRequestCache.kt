// ProgressManager (me.jessyan.progressmanager, its stand-in in stubs/java) under the name AppInitTask
// uses: AppInitTask puts its interceptor on a new client, as ProgressManager's with(builder) does.
package app.image

typealias ImageRequestCache = me.jessyan.progressmanager.ProgressManager
