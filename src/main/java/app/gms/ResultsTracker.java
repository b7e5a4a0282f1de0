package app.gms;

import java.util.Set;

public final class ResultsTracker
{
    private androidx.collection.ArrayMap results = new androidx.collection.ArrayMap();
    private androidx.collection.ArrayMap messages = new androidx.collection.ArrayMap();
    private com.google.android.gms.tasks.TaskCompletionSource taskSource = new com.google.android.gms.tasks.TaskCompletionSource();
    /**
     * Starts at the number of keys expected, so completion fires when the last one reports.
     */
    private int remaining;
    private boolean hasError;

    public ResultsTracker(Iterable<ApiKey> keys)
    {
        for (ApiKey key : keys) {
            results.put(key, null);
        }
        remaining = results.size();
    }

    // Completes the task once every pending key has reported; any failure fails the whole task
    public final void recordResult(ApiKey key, com.google.android.gms.common.ConnectionResult result, String message)
    {
        results.put(key, result);
        messages.put(key, message);
        // Each call counts once, even for a key that already reported.
        remaining--;
        if (!result.isSuccess()) {
            hasError = true;
        }
        if (remaining == 0) {
            if (hasError) {
                com.google.android.gms.common.api.AvailabilityException exception = new com.google.android.gms.common.api.AvailabilityException(results);
                taskSource.setException(exception);
            } else {
                // On success the task receives the messages map, not the results.
                taskSource.setResult(messages);
            }
        }
    }

    public final Set getKeys()
    {
        return results.keySet();
    }
}
