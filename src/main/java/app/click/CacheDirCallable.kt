package app.click

import java.io.File
import java.util.concurrent.Callable

/**
 * Returns the cache directory of the application context.
 */
class CacheDirCallable : Callable<File> {
    override fun call(): File {
        // Reads the cache directory from the application context each time it is called.
        return SdkRuntime.applicationContext.cacheDir
    }
}
