/*
 * Shared singleton Runnable whose run does nothing, for places that require one.
 */
package app.gms;

public final class NoOpRunnable implements Runnable
{
    public static final NoOpRunnable INSTANCE = new NoOpRunnable();

    private NoOpRunnable()
    {
    }

    @Override
    public final void run()
    {
    }
}
