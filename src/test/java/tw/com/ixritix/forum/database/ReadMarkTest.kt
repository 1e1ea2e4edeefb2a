package tw.com.ixritix.forum.database

import java.sql.Date
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import subject.SubjectRead

@RunWith(RobolectricTestRunner::class)
class ReadMarkTest {

    /** A read mark reads back from subject_read; marks older than the purge age go, recent ones stay. */
    @Test
    fun readMarkIsKeptUntilPurgedByAge() {
        val dao = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).dao()
        val now = System.currentTimeMillis()
        val recent = SubjectRead("101", Date(now))
        val old = SubjectRead("102", Date(now - 10L * 86_400_000))
        // Room refuses queries on the main thread, so the DAO runs on a worker as in the app.
        Executors.newSingleThreadExecutor().submit {
            dao.insert(recent)
            dao.insert(old)
            assertEquals(old, dao.findBySubjectId("102"))
            dao.deleteByForumId(3)
            assertEquals(recent, dao.findBySubjectId("101"))
            assertNull(dao.findBySubjectId("102"))
        }.get()
    }
}
