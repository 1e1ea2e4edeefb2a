/*
 * Room entity for the `subject_read` table, keyed by subject id with an optional creation time,
 * compared by value.
 */
package subject

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.sql.Date

@Entity(tableName = "subject_read")
class SubjectRead (
    @PrimaryKey val subjectId: String,
    @ColumnInfo(name = "created_at") val createdAt: Date?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SubjectRead) return false

        // Rows with the same id but different creation times are unequal.
        if (subjectId != other.subjectId) return false
        if (createdAt != other.createdAt) return false

        return true
    }

    override fun hashCode(): Int {
        var result = subjectId.hashCode()
        // A null creation time adds 0, matching equals, which treats two nulls as equal.
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SubjectRead(subjectId=$subjectId, created_at=$createdAt)"
    }
}
