/*
 * Completes a TaskCompletionSource from a Status. On success the given result is set, and on
 * failure an exception built from the status by ApiExceptionUtil is set.
 */
package app.gms;

import com.google.android.gms.common.api.Status;

public class TaskUtils
{
    public static <ResultT> void setResult(Status status, ResultT result,
                                           com.google.android.gms.tasks.TaskCompletionSource<ResultT> taskCompletionSource)
    {
        if (status.isSuccess()) {
            taskCompletionSource.setResult(result);
        } else {
            taskCompletionSource.setException(com.google.android.gms.common.internal.ApiExceptionUtil.fromStatus(status));
        }
    }

    /**
     * Unlike setResult, returns false instead of throwing when the source is already complete.
     */
    public static <ResultT> boolean trySetResult(Status status, ResultT result,
                                                 com.google.android.gms.tasks.TaskCompletionSource<ResultT> taskCompletionSource)
    {
        return status.isSuccess() ?
                taskCompletionSource.trySetResult(result) :
                taskCompletionSource.trySetException(com.google.android.gms.common.internal.ApiExceptionUtil.fromStatus(status));
    }

    public static void setVoidResult(Status status, com.google.android.gms.tasks.TaskCompletionSource<Void> taskCompletionSource)
    {
        // A Void task always receives null on success.
        setResult(status, (Void) null, taskCompletionSource);
    }
}
