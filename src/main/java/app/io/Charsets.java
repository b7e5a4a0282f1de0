package app.io;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The one charset LineReader reads: single-byte, so '\r' and '\n' are always whole bytes.
 */
final class Charsets {
    static final Charset DEFAULT = StandardCharsets.US_ASCII;

    private Charsets() { }
}
