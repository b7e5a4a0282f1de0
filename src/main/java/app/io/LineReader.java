package app.io;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * Reads lines from a stream through a byte buffer.
 */
class LineReader implements Closeable {
    /**
     * Lines end at '\n' and one '\r' right before it is dropped. readLine and close both lock on
     * the stream, so they never run at once on one reader.
     */
    private final InputStream stream;
    private final Charset charset;
    /**
     * end is -1 once a read hit the end of the stream, and pos..end is the unread part of buffer.
     * Both start at 0, so the first readLine fills.
     */
    private int end;
    private int pos;
    private byte[] buffer;

    /**
     * Creates a reader with an 8192-byte buffer.
     *
     * @param stream type {@link InputStream}
     * @param charset type {@link Charset}
     */
    public LineReader(InputStream stream, Charset charset) {
        this(stream, 8192, charset);
    }

    /**
     * constructor
     *
     * @param stream type {@link InputStream}
     * @param capacity buffer size in bytes
     * @param charset type {@link Charset}, must be {@link Charsets#DEFAULT}
     */
    public LineReader(InputStream stream, int capacity, Charset charset) {
        if (stream == null || charset == null) {
            throw new NullPointerException();
        }
        if (capacity <= 0) {
            throw new IllegalArgumentException("capacity <= 0");
        }
        // Any other charset is rejected here, even one the platform supports.
        if (!charset.equals(Charsets.DEFAULT)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.stream = stream;
        this.charset = charset;
        buffer = new byte[capacity];
    }

    /**
     * whether a read ran into the end of the stream
     *
     * @return boolean
     */
    public boolean isEof() {
        return end == -1;
    }

    /**
     * fill buffer
     *
     * @throws EOFException if the stream has no more data
     * @throws IOException
     */
    private void fillBuffer() throws IOException {
        // The end of the stream is thrown as EOFException instead of being returned as a -1 count.
        int result = stream.read(buffer, 0, buffer.length);
        if (result != -1) {
            pos = 0;
            end = result;
        } else {
            throw new EOFException();
        }
    }

    @Override
    public void close() throws IOException {
        synchronized (stream) {
            // buffer doubles as the closed flag, so a second close does nothing.
            if (buffer != null) {
                buffer = null;
                stream.close();
            }
        }
    }

    /**
     * read a line. A line is terminated by a line feed ('\n'); a carriage
     * return ('\r') right before it is dropped.
     *
     * @return the line without its terminator
     * @throws EOFException at the end of the stream
     * @throws IOException
     */
    public String readLine() throws IOException {
        synchronized (stream) {
            if (buffer == null) {
                throw new IOException("LineReader is closed");
            }

            if (pos >= end) {
                fillBuffer();
            }
            int i = pos;
            while (i != end) {
                if (buffer[i] == '\n') {
                    String res;
                    // The i != pos test keeps the lookback inside this line; at i == 0 it would
                    // also index -1.
                    if (i != pos && buffer[i - 1] == '\r') {
                        res = new String(buffer, pos, i - 1 - pos, charset.name());
                    } else {
                        res = new String(buffer, pos, i - pos, charset.name());
                    }
                    pos = i + 1;
                    return res;
                }
                i++;
            }
            // The line spans refills, so its bytes collect here, with 80 bytes of headroom for the
            // next chunk. The '\r' may sit at the end of an earlier chunk, so toString drops it
            // from the joined bytes.
            ByteArrayOutputStream out = new ByteArrayOutputStream(end - pos + 80) {
                @Override
                public String toString() {
                    int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e); // Since we control the charset this will never happen.
                    }
                }
            };
            while (true) {
                out.write(buffer, pos, end - pos);
                // Set before the refill so isEof reports true if it throws. The partial line in
                // out is then discarded, so bytes after the last '\n' are never returned.
                end = -1;
                fillBuffer();
                i = pos;
                while (i != end) {
                    if (buffer[i] == '\n') {
                        // A '\n' as the first new byte adds nothing, and the line is what out
                        // already holds.
                        if (i != pos) {
                            out.write(buffer, pos, i - pos);
                        }
                        pos = i + 1;
                        return out.toString();
                    }
                    i++;
                }
            }
        }
    }
}
