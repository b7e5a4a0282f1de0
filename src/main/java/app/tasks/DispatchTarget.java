/*
 * Receives a finished task from a DispatchQueue; TaskOnStopCallback calls clear.
 */
package app.tasks;

//////任务分发的目标///
interface DispatchTarget<TResult> {
    void dispatch(Task task);
    void clear();
}
