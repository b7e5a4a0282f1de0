/*
 * Immutable bundle of a RegisterListenerMethod, an UnregisterListenerMethod and a Runnable,
 * carried together as one value. Its public fields are set only in the constructor.
 */
package app.gms;

public final class ListenerHolder
{
    public final com.google.android.gms.common.api.internal.RegisterListenerMethod listener;
    public final com.google.android.gms.common.api.internal.UnregisterListenerMethod listenerKey;
    public final Runnable runner;

    public ListenerHolder(com.google.android.gms.common.api.internal.RegisterListenerMethod listener,
            com.google.android.gms.common.api.internal.UnregisterListenerMethod listenerKey, Runnable runner)
    {
        this.listener = listener;
        this.listenerKey = listenerKey;
        this.runner = runner;
    }
}
