/*
 * Turns a successful result into a follow-up task whose outcome completes the chain.
 */
package app.tasks;

public interface SuccessContinuation<TResult, TContinuationResult> {
    Task<TContinuationResult> then(TResult tresult) throws Exception;
}
