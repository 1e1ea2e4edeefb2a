package tw.com.ixritix.forum

import forumstub.ForumServer

/**
 * One forum server stand-in for all tests: ForumApiService reads the base URL (the system property
 * forum.server.url) once, so every test class talks to this server, started at first use.
 */
object TestServer {
    val server: ForumServer by lazy {
        ForumServer().also { System.setProperty("forum.server.url", it.start()) }
    }
}
