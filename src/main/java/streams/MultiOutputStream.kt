/*
 * Adapts one of four byte targets to java.io.OutputStream, with kind fixing at construction which
 * cast every method applies to target. Kind 2 writes into the sink's buffer and emits after each
 * call, kind 1 forwards straight to the ByteSink, 0 to a DataOutput and any other value to a
 * ByteBuffer.
 */
package streams

import bytestream.BufferedByteSink
import bytestream.ByteSink
import bytestream.ByteStore
import java.io.DataOutput
import java.io.IOException
import java.io.OutputStream
import java.nio.ByteBuffer

// kind: 0 = DataOutput, 1 = ByteSink, 2 = BufferedByteSink, any other value = ByteBuffer
class MultiOutputStream(
    val target: Any,
    val kind: Int,
) : OutputStream() {
    /**
     * The ByteStore is stored as target unchanged; a kind that does not match its type fails with
     * ClassCastException on first use.
     */
    constructor(output: ByteStore, kind: Int) : this(output as Any, kind)

    /**
     * Only kind 2 closes its target; kind 1 ignores close, and other kinds get the base no-op.
     */
    override fun close() = when (kind) {
        2 -> (target as BufferedByteSink).close()
        1 -> Unit
        else -> super.close()
    }

    override fun flush() {
        when (kind) {
            2 -> {
                val sink = target as BufferedByteSink
                // Flushing a closed sink is skipped silently, while writes to it throw.
                if (!sink.closed) {
                    sink.flush()
                }
            }
            1 -> Unit
            else -> super.flush()
        }
    }

    override fun toString(): String = when (kind) {
        2, 1 -> "$target.outputStream()"
        else -> super.toString()
    }

    override fun write(`val`: Int) {
        when (kind) {
            2 -> {
                val sink = target as BufferedByteSink
                if (sink.closed) {
                    throw IOException("closed")
                }
                // Only the low 8 bits survive: 0x1FF becomes byte -1.
                sink.buffer.writeByte(`val`.toByte().toInt())
                sink.emitBuffered()
            }
            1 -> (target as ByteSink).writeByte(`val`)
            else -> if (kind == 0) {
                (target as DataOutput).write(`val`)
            } else {
                (target as ByteBuffer).put(`val`.toByte())
            }
        }
    }

    override fun write(src: ByteArray, off: Int, len: Int) {
        when (kind) {
            2 -> {
                val sink = target as BufferedByteSink
                if (sink.closed) {
                    throw IOException("closed")
                }
                sink.buffer.write(src, off, len)
                sink.emitBuffered()
            }
            1 -> (target as ByteSink).write(src, off, len)
            else -> if (kind == 0) {
                (target as DataOutput).write(src, off, len)
            } else {
                (target as ByteBuffer).put(src, off, len)
            }
        }
    }

    override fun write(source: ByteArray) {
        if (kind == 0) {
            (target as DataOutput).write(source, 0, source.size)
        } else {
            super.write(source)
        }
    }
}
