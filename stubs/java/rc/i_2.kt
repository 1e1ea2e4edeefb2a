// Stand-in for okio's Buffer under its merged name i_2 as an output stream writes to it (X = writeByte, U = write); the served okio Buffer holds the bytes.
package rc

class i_2 {
    @JvmField val buffer = okio.Buffer()

    fun X(b: Int) {
        buffer.writeByte(b)
    }

    fun U(data: ByteArray, offset: Int, length: Int) {
        buffer.write(data, offset, length)
    }
}
