/*
 * Hands out the shared executor factory, which starts as the single-thread implementation. Because
 * the field is volatile, every thread reads the latest assignment.
 */
package app.util.compat;

public final class ExecutorFactoryProvider {
    private static final ExecutorFactory DEFAULT_FACTORY = new SingleThreadExecutorFactory();
    private static volatile ExecutorFactory factory = DEFAULT_FACTORY;

    public static ExecutorFactory get() {
        return factory;
    }
}
