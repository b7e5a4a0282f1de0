/*
 * Checks how LineReader splits a byte stream into lines through a buffer of a given size, and
 * which constructor arguments it refuses.
 */
package app.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class LineReaderTest {

    @Test
    public void readsLinesWithMixedEndsAcrossRefills() throws Exception {
        byte[] bytes = "first\r\nsecond\nthird line\r\n\nlast".getBytes(StandardCharsets.US_ASCII);
        // A 4-byte buffer is smaller than most of these lines, so "third line" (10 bytes) needs
        // several refills and a CRLF can be split across two fills.
        LineReader reader = new LineReader(new ByteArrayInputStream(bytes), 4, StandardCharsets.US_ASCII);
        assertEquals("first", reader.readLine());
        assertEquals("second", reader.readLine());
        assertEquals("third line", reader.readLine());
        // The blank line between the "\r\n" and the "\n" comes back as an empty string.
        assertEquals("", reader.readLine());
        // Bytes after the last line end are no line.
        assertThrows(EOFException.class, reader::readLine);
        assertTrue(reader.isEof());
    }

    @Test
    public void rejectsAnEmptyBufferAndOtherCharsets() {
        ByteArrayInputStream in = new ByteArrayInputStream(new byte[0]);
        assertThrows(IllegalArgumentException.class, () -> new LineReader(in, 0, StandardCharsets.US_ASCII));
        // The constructor without a size refuses UTF-16, just as the sized one refuses a zero
        // buffer above.
        assertThrows(IllegalArgumentException.class, () -> new LineReader(in, StandardCharsets.UTF_16));
    }
}
