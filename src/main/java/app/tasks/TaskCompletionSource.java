/*
 * Producer side of a task: it owns a TaskImpl, returned by getTask. It completes that task by
 * result or exception, or by cancellation when built with a token.
 */
package app.tasks;

public class TaskCompletionSource<TResult>
{
  private final TaskImpl taskImpl = new TaskImpl();

  public TaskCompletionSource() { }

  /**
   * The token's cancel request reaches TokenCanceledForwarder, which cancels the owned task.
   */
  public TaskCompletionSource(CancellationToken token) {
    token.onCanceledRequested(new TokenCanceledForwarder(this));
  }

  static TaskImpl getTaskImpl(TaskCompletionSource taskCompletionSource) {
    return taskCompletionSource.taskImpl;
  }

  public void setException(Exception exception) {
    this.taskImpl.setException(exception);
  }

  public void setResult(TResult result) {
    this.taskImpl.setResult(result);
  }

  public boolean trySetException(Exception exception) { return this.taskImpl.trySetException(exception); }
  public boolean trySetResult(TResult result) { return this.taskImpl.trySetResult(result); }
   public Task<TResult> getTask(){return this.taskImpl;}


}
