package tw.com.ixritix.forum.database

import k2.o_2
import subject.Registry

abstract class AppDatabase : o_2() {
  abstract fun dao(): Registry

  /**
   * instance is Volatile so an assigned instance is visible to other threads; lock is the shared
   * monitor.
   */
  companion object {
    @JvmField
    @Volatile
    var instance: AppDatabase? = null
    @JvmField
    val lock = Any()
  }
}
