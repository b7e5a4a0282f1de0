package app.gms;

import com.google.android.gms.common.api.Status;

public class TaskUtils
{
    public static <ResultT> void setResult(Status status, ResultT result,
                                           u7.m_2<ResultT> taskCompletionSource)
    {
        // On success the result completes the task; otherwise the status is turned into the task's
        // exception.
        if (status.P()) {
            taskCompletionSource.c(result);
        } else {
            taskCompletionSource.b(j6.b_2.a(status));
        }
    }

    public static <ResultT> boolean trySetResult(Status status, ResultT result,
                                                 u7.m_2<ResultT> taskCompletionSource)
    {
        // Same branching, but returns the boolean the task source reports.
        return status.P() ?
                taskCompletionSource.e(result) :
                taskCompletionSource.d(j6.b_2.a(status));
    }

    public static void setVoidResult(Status status, u7.m_2<Void> taskCompletionSource)
    {
        // Void tasks complete with null on success.
        setResult(status, (Void) null, taskCompletionSource);
    }
}
