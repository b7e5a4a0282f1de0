/*
 * Holds one process-wide executor, created when the class loads, whose threads come from a factory
 * that names them GAC_Transform.
 */
package app.gms;

import java.util.concurrent.ExecutorService;

public final class ExecutorHolder
{
    private static final ExecutorService executor = app.util.compat.ExecutorFactoryProvider.get().newExecutor(
            new com.google.android.gms.common.util.concurrent.NumberedThreadFactory("GAC_Transform"),
            1
    );

    public static ExecutorService getExecutor()
    {
        return executor;
    }
}
