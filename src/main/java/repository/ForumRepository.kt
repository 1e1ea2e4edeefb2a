package repository

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import network.ApiProvider
import retrofit2.Response
import subject.SubjectRead
import tw.com.ixritix.forum.database.AppDatabase
import tw.com.ixritix.forum.gson.ForumQuoteArticle
import tw.com.ixritix.forum.gson.PushResponse
import java.sql.Date

/**
 * The forum screens' repository: the article calls that go through it, and the articles' read
 * marks in the app's Room database (table subject_read). Room refuses the main thread, so every
 * database access runs on Dispatchers.IO.
 */
class ForumRepository(context: Context) {

    /** The app's database; its dao holds the read marks. */
    val database: AppDatabase = AppDatabase.getInstance(context)

    /** Where read marks are written without holding up the caller (a click handler, say). */
    private val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Whether the article has been opened before, i.e. has a read mark. */
    fun isSubscribed(subjectId: String): Boolean =
        runBlocking(Dispatchers.IO) { database.dao().findBySubjectId(subjectId) != null }

    /** Marks the article read now; marking it again refreshes the time. */
    fun markSubjectRead(subjectId: String) {
        ioScope.launch {
            database.dao().insert(SubjectRead(subjectId, Date(System.currentTimeMillis())))
        }
    }

    /** Pushes ("推") the article. */
    suspend fun fetchByCode(subjectId: String): Response<PushResponse> =
        ApiProvider.getService().pushArticle(subjectId)

    /** The floor of the article that a reply quotes. */
    suspend fun loginAndRetrieveSession(subjectId: String, articleId: String): Response<ForumQuoteArticle> =
        ApiProvider.getService().getQuoteArticle(subjectId, articleId)
}
