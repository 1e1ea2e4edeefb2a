/*
 * Both converters keep null as null, and the round trip is exact: Date(1000).time gives 1000
 * again.
 */
package tw.com.ixritix.forum.database

import androidx.room.TypeConverter
import java.sql.Date

/** Stores SubjectRead.createdAt as epoch milliseconds. */
class DateConverter {
    @TypeConverter
    fun fromTimestamp(value: Long?): Date? = value?.let { Date(it) }

    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? = date?.time
}
