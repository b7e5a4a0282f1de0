package app.gms;

import java.util.Set;

public final class ResultsTracker
{
    private p.a_2 results;
    private p.a_2 messages;
    private u7.m_2 taskSource;
    /**
     * Must start at the number of keys expected, or completion fires early or never.
     */
    private int remaining;
    private boolean hasError;

    // Completes the task once every pending key has reported; any failure fails the whole task
    public final void recordResult(ApiKey key, h6.b_2 result, String message)
    {
        results.put(key, result);
        messages.put(key, message);
        // Each call counts once, even for a key that already reported.
        remaining--;
        if (!result.O()) {
            hasError = true;
        }
        if (remaining == 0) {
            if (hasError) {
                com.google.android.gms.common.api.c_2 exception = new com.google.android.gms.common.api.c_2(results);
                taskSource.b(exception);
            } else {
                // On success the task receives the messages map, not the results.
                taskSource.c(messages);
            }
        }
    }

    public final Set getKeys()
    {
        return results.keySet();
    }
}
