/*
 * A success callback that completes the given task source with the AuthResult and then calls the
 * static ApiResult.finishSignIn.
 */
package auth.internal;

import app.tasks.OnSuccessListener;
import app.tasks.TaskCompletionSource;

import auth.AuthResult;

final class SignInSuccessListener implements OnSuccessListener
{
    private final TaskCompletionSource completionSource;

    SignInSuccessListener(ApiResult apiResult, TaskCompletionSource completionSource)
    {
        this.completionSource = completionSource;
    }

    @Override
    public final void onSuccess(Object result)
    {
        // The cast throws ClassCastException if the task produced something other than an
        // AuthResult.
        AuthResult authResult = (AuthResult)result;
        this.completionSource.setResult(authResult);
        ApiResult.finishSignIn();
    }
}
