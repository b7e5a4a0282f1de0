/*
 * Checks that ByteStreams reads a whole stream or a capped part of one, and that
 * Closeables.closeQuietly swallows a failing close and accepts null.
 */
package app.util.compat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import org.junit.Test;

public class ByteStreamsTest {

    @Test
    public void readsWholeAndLimitedStreamsAndClosesQuietly() throws Exception {
        byte[] data = new byte[30000];
        for (int i = 0; i < data.length; i++) {
            // The byte cast wraps every 256 values, so the data cycles through all byte values and
            // a misplaced chunk shows up as a mismatch.
            data[i] = (byte) i;
        }
        // Longer than the first chunks of 8192 and 16384 bytes.
        assertArrayEquals(data, ByteStreams.toByteArray(new ByteArrayInputStream(data)));

        InputStream limited = ByteStreams.limit(new ByteArrayInputStream(data), 5);
        assertArrayEquals(Arrays.copyOf(data, 5), ByteStreams.toByteArray(limited));
        // After its 5 bytes the limited stream reports end of stream, even though the source still
        // holds more.
        assertEquals(-1, limited.read());

        int[] closed = {0};
        Closeables.closeQuietly(new InputStream() {
            @Override
            public int read() {
                return -1;
            }

            @Override
            public void close() throws IOException {
                closed[0]++;
                throw new IOException("cannot close");
            }
        });
        Closeables.closeQuietly(null);
        // The count shows the close was attempted exactly once, and the IOException it threw never
        // reached the test.
        assertEquals(1, closed[0]);
    }
}
