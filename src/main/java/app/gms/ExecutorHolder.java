package app.gms;

import java.util.concurrent.ExecutorService;

public final class ExecutorHolder
{
    /**
     * Created once when the class loads and shared by every caller.
     */
    private static final ExecutorService executor = x6.m_2.a().a(
            new r6.c_2("GAC_Transform"),
            1
    );

    public static ExecutorService getExecutor()
    {
        return executor;
    }
}
