/*
 * Creates an executor service whose threads come from the supplied thread factory.
 */
package app.util.compat;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

public interface ExecutorFactory {
    ExecutorService newExecutor(ThreadFactory threadFactory, int i);
}
