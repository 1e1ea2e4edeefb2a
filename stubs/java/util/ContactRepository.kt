// Stand-in for Guava/AndroidX Preconditions.checkState under the merged name util.ContactRepository.
package util

object ContactRepository {
    @JvmStatic
    fun checkState(expression: Boolean) {
        if (!expression) throw IllegalStateException()
    }
}
