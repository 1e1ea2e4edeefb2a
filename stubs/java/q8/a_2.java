// Stand-in for Crashlytics' breadcrumb source (obfuscated q8.a_2): l() registers the handler. Only the members the dispatchers call.
package q8;

public interface a_2 {
    void l(app.cache.m_2 handler);
}
