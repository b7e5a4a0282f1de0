/*
 * Immutable holder that pairs a zai task with a request code and a GoogleApi, all public final
 * fields set once in the constructor.
 */
package app.gms;

import com.google.android.gms.common.api.internal.zai;

public final class TaskResult
{
    public final zai task;
    public final int requestCode;
    public final com.google.android.gms.common.api.GoogleApi callback;

    public TaskResult(zai task, int requestCode, com.google.android.gms.common.api.GoogleApi callback)
    {
        this.task = task;
        this.requestCode = requestCode;
        this.callback = callback;
    }
}
