/*
 * Reads a whole stream into one byte array. It fills a queue of chunks whose sizes double, then
 * copies them into an array of exactly the number of bytes read. It can also wrap a stream so that
 * reads stop after a byte limit.
 */
package app.util.compat;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.Queue;

public final class ByteStreams {
    private static final OutputStream NULL_OUTPUT_STREAM = new NullOutputStream();

    public static byte[] toByteArray(InputStream inputStream) throws IOException {
        Preconditions.checkNotNull(inputStream);
        // Chunks are kept in read order, and assembleBytes takes them from the front.
        Queue arrayDeque = new ArrayDeque(20);
        int totalLength = 0;
        // Chunk sizes run 8192, 16384, 32768, 65536 and so on. A 100000-byte input therefore uses
        // four chunks totalling 122880 bytes, and the last one is only partly filled.
        int bufferSize = 8192;
        while (true) {
            // 2147483639 is the upper bound for the total array size
            if (totalLength >= 2147483639) {
                // At the cap, one extra read tells an input of exactly that size apart from a
                // larger one.
                if (inputStream.read() != -1) {
                    throw new OutOfMemoryError("input is too large to fit in a byte array");
                }
                return assembleBytes(arrayDeque, 2147483639);
            }
            // The chunk is shrunk so that the running total can never pass the cap.
            int min = Math.min(bufferSize, 2147483639 - totalLength);
            byte[] buffer = new byte[min];
            arrayDeque.add(buffer);
            int offset = 0;
            while (offset < buffer.length) {
                // read may return fewer bytes than asked, so the loop continues until the chunk is
                // full or the stream ends.
                int read = inputStream.read(buffer, offset, buffer.length - offset);
                if (read == -1) {
                    return assembleBytes(arrayDeque, totalLength);
                }
                totalLength += read;
                offset += read;
            }
            // saturatedMultiply stops the size from wrapping negative once doubling passes the int
            // range; the min above still bounds each chunk.
            bufferSize = Ints.saturatedMultiply(bufferSize, 2);
        }
    }

    /**
     * totalLength counts the bytes actually read, so only the last chunk used can be partial. Each
     * chunk in turn contributes the smaller of its length and what is still missing. For empty
     * input the loop is skipped and an empty array is returned.
     */
    private static byte[] assembleBytes(Queue<byte[]> queue, int totalLength) {
        byte[] result = new byte[totalLength];
        int length = result.length;
        while (length > 0) {
            byte[] chunk = queue.remove();
            int min = Math.min(length, chunk.length);
            int offset = result.length - length;
            System.arraycopy(chunk, 0, result, offset, min);
            length -= min;
        }
        return result;
    }

    /**
     * Returns a wrapper that counts down from limit; LimitedInputStream holds the details.
     */
    public static InputStream limit(InputStream inputStream, long limit) {
        return new LimitedInputStream(inputStream, limit);
    }
}
