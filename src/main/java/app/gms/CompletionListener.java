/*
 * Single no-argument callback that signals completion through onComplete.
 */
package app.gms;

public interface CompletionListener
{
    void onComplete();
}
