package tw.com.ixritix.forum.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import subject.SubjectRead

/**
 * Read marks of articles (table subject_read). Its implementation is SubjectReadDao_Impl, kept by
 * hand in the shape Room's processor generates.
 */
@Dao
interface SubjectReadDao {
    /** Marks an article read; marking it again refreshes created_at. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(subjectRead: SubjectRead)

    /** The read mark of one article, or null when it has not been read. */
    @Query("SELECT * FROM subject_read WHERE subjectId = :subjectId")
    fun findBySubjectId(subjectId: String): SubjectRead?

    /** Drops read marks older than the given number of days. */
    @Query("DELETE FROM subject_read WHERE created_at < (strftime('%s', 'now') - :days * 86400) * 1000")
    fun deleteByForumId(days: Int)
}
