/*
 * Adapts OutputStream onto one of two sinks chosen by constructor and recorded in kind. One sink
 * is a ByteBuffer, with bounds and capacity checks; the other is an i_2, to which single-byte and
 * array writes are passed through X and U. Buffer writes throw EOFException instead of overflowing
 * when space runs short. close and flush do nothing for the i_2 sink and defer to OutputStream
 * otherwise.
 */
package io.adapter

import java.io.EOFException
import java.io.OutputStream
import java.nio.ByteBuffer
import rc.i_2

class OutputStreamAdapter : OutputStream {

    val target: Any
    // 0: writes into a ByteBuffer, 1: writes into an i_2 buffer
    val kind: Int

    constructor(target: ByteBuffer) {
        kind = 0
        this.target = target
    }

    constructor(source: i_2) {
        kind = 1
        target = source
    }

    override fun write(b: Int) {
        when (kind) {
            0 -> {
                val byteBuffer = target as ByteBuffer
                if (!byteBuffer.hasRemaining()) {
                    throw EOFException("Output ByteBuffer has no bytes remaining.")
                }
                byteBuffer.put(b.toByte())
            }
            else -> (target as i_2).X(b)
        }
    }

    override fun write(data: ByteArray, offset: Int, length: Int) {
        when (kind) {
            0 -> {
                // Rejects negative or out-of-range spans. The offset + length < 0 test catches int
                // overflow: offset 1 with length Int.MAX_VALUE wraps to a negative sum.
                if (offset < 0 || offset > data.size || length < 0 || offset + length > data.size || offset + length < 0) {
                    throw IndexOutOfBoundsException()
                } else if (length == 0) {
                    return
                } else {
                    val byteBuffer = target as ByteBuffer
                    // Checked first so that a short buffer fails with EOFException rather than a
                    // buffer overflow.
                    if (byteBuffer.remaining() < length) {
                        throw EOFException("Output ByteBuffer has insufficient bytes remaining.")
                    }
                    byteBuffer.put(data, offset, length)
                }
            }
            else -> (target as i_2).U(data, offset, length)
        }
    }

    private fun clearState() {
    }

    private fun resetState() {
    }

    override fun close() = when (kind) {
        1 -> {
        }
        else -> super.close()
    }

    override fun flush() = when (kind) {
        1 -> {
        }
        else -> super.flush()
    }

    override fun toString(): String =
            when (kind) {
                1 -> "${target}.outputStream()"
                else -> super.toString()
            }
}
