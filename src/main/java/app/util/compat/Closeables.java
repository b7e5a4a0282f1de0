/*
 * Closes an input stream and swallows any IOException, logging it as a warning; a null stream is
 * ignored. This suits cleanup paths where a failed close must not hide an earlier result or
 * exception.
 */
package app.util.compat;

import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class Closeables {
    private static final Logger LOGGER = Logger.getLogger(Closeables.class.getName());

    public static void closeQuietly(@NullableDecl InputStream inputStream) {
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                // logp is given the source class and method names explicitly instead of letting
                // the logger infer them.
                LOGGER.logp(Level.WARNING, "com.google.common.io.Closeables", "close", "IOException thrown while closing Closeable.", (Throwable) e);
            }
        }
    }

    private Closeables() {
    }
}
