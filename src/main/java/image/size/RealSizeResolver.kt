package image.size

import coil.size.Size

/** A [SizeResolver] that returns a static, unmodifiable [size]. */
data class RealSizeResolver(private val size: Size) : SizeResolver {

    /**
     * Always returns the size passed in, without suspending.
     */
    override suspend fun size() = size
}
