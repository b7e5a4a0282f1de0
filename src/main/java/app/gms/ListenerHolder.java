package app.gms;

/**
 * Immutable holder tying a listener to its key and the runnable passed with it.
 */
public final class ListenerHolder
{
    public final com.google.android.gms.common.api.internal.f_2 listener;
    public final com.google.android.gms.common.api.internal.i_2 listenerKey;
    public final Runnable runner;

    public ListenerHolder(com.google.android.gms.common.api.internal.f_2 listener,
            com.google.android.gms.common.api.internal.i_2 listenerKey, Runnable runner)
    {
        this.listener = listener;
        this.listenerKey = listenerKey;
        this.runner = runner;
    }
}
