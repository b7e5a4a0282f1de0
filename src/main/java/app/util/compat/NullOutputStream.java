/*
 * Discards every byte written to it, although the array overloads still throw NullPointerException
 * for a null array.
 */
package app.util.compat;

import java.io.OutputStream;

final class NullOutputStream extends OutputStream {
    @Override // java.io.OutputStream
    public final void write(int b) {
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bytes) {
        Preconditions.checkNotNull(bytes);
    }

    @Override // java.io.OutputStream
    public final void write(byte[] bytes, int off, int len) {
        Preconditions.checkNotNull(bytes);
    }

    @Override // java.lang.Object
    public final String toString() {
        return "ByteStreams.nullOutputStream()";
    }
}
