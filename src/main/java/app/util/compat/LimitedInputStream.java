/*
 * Wraps a stream so that at most a fixed number of bytes can be read or skipped, and reports end
 * of stream once that budget is spent. Every read and skip lowers the remaining count. Mark and
 * reset save and restore the count together with the wrapped stream's position.
 */
package app.util.compat;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

final class LimitedInputStream extends FilterInputStream {
    /**
     * -1 means no mark has been set, and reset refuses in that state.
     */
    private long markedRemaining;
    private long remaining;

    LimitedInputStream(InputStream inputStream, long limit) {
        super(inputStream);
        this.markedRemaining = -1L;
        Preconditions.checkNotNull(inputStream);
        this.remaining = limit;
    }

    @Override // java.io.InputStream
    public final synchronized void mark(int readLimit) {
        this.in.mark(readLimit);
        this.markedRemaining = this.remaining;
    }

    @Override // java.io.InputStream
    public final int read() throws IOException {
        // Once the budget is spent, end of stream is reported without touching the wrapped stream.
        if (this.remaining == 0) {
            return -1;
        }
        int read = this.in.read();
        if (read != -1) {
            this.remaining--;
        }
        return read;
    }

    @Override // java.io.InputStream
    public final synchronized void reset() throws IOException {
        if (!this.in.markSupported()) {
            throw new IOException("Mark not supported");
        } else if (this.markedRemaining == -1) {
            throw new IOException("Mark not set");
        } else {
            this.in.reset();
            this.remaining = this.markedRemaining;
        }
    }

    @Override // java.io.InputStream
    public final long skip(long n) throws IOException {
        // The skip is bounded by the budget, and only the bytes actually skipped are deducted.
        long min = Math.min(n, this.remaining);
        long skip = this.in.skip(min);
        this.remaining -= skip;
        return skip;
    }

    @Override // java.io.InputStream
    public final int read(byte[] buffer, int offset, int length) throws IOException {
        long left = this.remaining;
        if (left == 0) {
            return -1;
        }
        // The request is capped at the budget, so with 5 remaining a request for 100 reads at most
        // 5. The cast cannot overflow because the minimum is at most length, which is an int.
        int read = this.in.read(buffer, offset, (int) Math.min(length, left));
        if (read != -1) {
            this.remaining -= read;
        }
        return read;
    }

    @Override // java.io.FilterInputStream, java.io.InputStream
    public final int available() throws IOException {
        // Reports no more bytes than the budget allows.
        return (int) Math.min(this.in.available(), this.remaining);
    }
}
