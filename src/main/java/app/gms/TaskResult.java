package app.gms;

import com.google.android.gms.common.api.internal.k1_2;

/**
 * Immutable holder pairing a task with its request code and callback.
 */
public final class TaskResult
{
    public final k1_2 task;
    public final int requestCode;
    public final com.google.android.gms.common.api.e_2 callback;

    public TaskResult(k1_2 task, int requestCode, com.google.android.gms.common.api.e_2 callback)
    {
        this.task = task;
        this.requestCode = requestCode;
        this.callback = callback;
    }
}
