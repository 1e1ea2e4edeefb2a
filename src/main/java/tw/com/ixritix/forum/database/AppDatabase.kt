/*
 * Holds the Room database whose only entity is SubjectRead, with DateConverter for its column
 * types. getInstance hands out one shared instance, and SubjectReadDao from dao() is the only
 * access path it offers.
 */
package tw.com.ixritix.forum.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import subject.SubjectRead

@Database(entities = [SubjectRead::class], version = 1, exportSchema = false)
@TypeConverters(DateConverter::class)
abstract class AppDatabase : RoomDatabase() {
  abstract fun dao(): SubjectReadDao

  companion object {
    @JvmField
    @Volatile
    var instance: AppDatabase? = null
    @JvmField
    val lock = Any()

    /** The one database of the app, opened on first use. */
    @JvmStatic
    fun getInstance(context: Context): AppDatabase {
      // This first read happens without the lock, which the @Volatile field allows. The lock is
      // taken only while no instance exists, and the instance is checked again inside it, so two
      // racing callers still build one database.
      instance?.let { return it }
      synchronized(lock) {
        return instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "forum.db")
            .build()
            .also { instance = it }
      }
    }
  }
}
