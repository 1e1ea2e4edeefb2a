// Stand-in for emoji2's trace helper; the served androidx.core TraceCompat does the work.
package tracing

object TraceSection {
    @JvmStatic
    fun begin(name: String) = androidx.core.os.TraceCompat.beginSection(name)

    @JvmStatic
    fun end() = androidx.core.os.TraceCompat.endSection()
}
