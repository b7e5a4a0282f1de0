/*
 * Turns failed calls into user-facing messages, delivered either to an ICallback's failure method
 * or as a toast through DialogUtils. The handle* methods take a callback and the report* methods
 * show a toast. Both families dispatch on the response's runtime type: an ErrorResponse is
 * resolved by its code, a SocketTimeoutException gets the timeout string, and anything else gets
 * the generic string. Every string is read through the context held by the Sdk singleton, so Sdk
 * must be set up before any call. parseErrorResponse builds the ErrorResponse from a Retrofit
 * error body and falls back to HTTP status details when reading or parsing that body throws.
 */
package app.common;

import android.util.SparseIntArray;

import com.solvarix.corekit.models.module.ICallback;
import com.solvarix.corekit.models.responses.ErrorResponse;
import com.google.gson.Gson;

import java.io.IOException;
import java.net.SocketTimeoutException;

import retrofit2.Response;
import res.BoolIds;
import res.StringIds;
import app.core.Sdk;

public class ErrorHandler {
    private static final int genericErrorResId = StringIds.vcsdk_failure_general_message;
    private static final int timeoutErrorResId = StringIds.vcsdk_failure_timeout_message;
    /**
     * Maps server error codes to localized string resource IDs. Each code that needs a localized
     * message must be added in the static block.
     */
    private static final SparseIntArray errorCodeMessages = new SparseIntArray();

    static {
        errorCodeMessages.put(4000, StringIds.vcsdk_failure_4000);
        errorCodeMessages.put(4001, StringIds.vcsdk_failure_4001);
        errorCodeMessages.put(4003, StringIds.vcsdk_failure_4003);
        errorCodeMessages.put(4005, StringIds.vcsdk_failure_4005);
        errorCodeMessages.put(4006, StringIds.vcsdk_failure_4006);
        errorCodeMessages.put(4007, StringIds.vcsdk_failure_4007);
        errorCodeMessages.put(4008, StringIds.vcsdk_failure_4008);
        errorCodeMessages.put(4009, StringIds.vcsdk_failure_4009);
        errorCodeMessages.put(4010, StringIds.vcsdk_failure_4010);
        errorCodeMessages.put(4011, StringIds.vcsdk_failure_4011);
        errorCodeMessages.put(4012, StringIds.vcsdk_failure_4012);
        errorCodeMessages.put(4013, StringIds.vcsdk_failure_4013);
        errorCodeMessages.put(4014, StringIds.vcsdk_failure_4014);
        errorCodeMessages.put(4015, StringIds.vcsdk_failure_4015);
        errorCodeMessages.put(4016, StringIds.vcsdk_failure_4016);
        errorCodeMessages.put(4017, StringIds.vcsdk_failure_4017);
        errorCodeMessages.put(4018, StringIds.vcsdk_failure_4018);
        errorCodeMessages.put(4019, StringIds.vcsdk_failure_4019);
        errorCodeMessages.put(4020, StringIds.vcsdk_failure_4020);
        errorCodeMessages.put(4021, StringIds.vcsdk_failure_4021);
        errorCodeMessages.put(4022, StringIds.vcsdk_failure_4022);
        errorCodeMessages.put(4023, StringIds.vcsdk_failure_4023);
        errorCodeMessages.put(4024, StringIds.vcsdk_failure_4024);
        errorCodeMessages.put(4025, StringIds.vcsdk_failure_4025);
        errorCodeMessages.put(4082, StringIds.vcsdk_failure_4082);
        errorCodeMessages.put(4087, StringIds.vcsdk_failure_4087);
        errorCodeMessages.put(4500, StringIds.vcsdk_failure_4500);
        errorCodeMessages.put(4502, StringIds.vcsdk_failure_4502);
        errorCodeMessages.put(4404, StringIds.vcsdk_failure_4404);
        errorCodeMessages.put(4920, StringIds.vcsdk_failure_4920);
        errorCodeMessages.put(4921, StringIds.vcsdk_failure_4921);
        errorCodeMessages.put(4922, StringIds.vcsdk_failure_4922);
        errorCodeMessages.put(4923, StringIds.vcsdk_failure_4923);
        errorCodeMessages.put(4924, StringIds.vcsdk_failure_4924);
        errorCodeMessages.put(4925, StringIds.vcsdk_failure_4925);
        errorCodeMessages.put(4926, StringIds.vcsdk_failure_4926);
        errorCodeMessages.put(4927, StringIds.vcsdk_failure_4927);
        errorCodeMessages.put(4928, StringIds.vcsdk_failure_4928);
        errorCodeMessages.put(4929, StringIds.vcsdk_failure_4929);
        errorCodeMessages.put(4930, StringIds.vcsdk_failure_4930);
        errorCodeMessages.put(4932, StringIds.vcsdk_failure_4932);
        errorCodeMessages.put(4933, StringIds.vcsdk_failure_4933);
        errorCodeMessages.put(4934, StringIds.vcsdk_failure_4934);
        errorCodeMessages.put(4935, StringIds.vcsdk_failure_4935);
        errorCodeMessages.put(4936, StringIds.vcsdk_failure_4936);
        errorCodeMessages.put(4441, StringIds.vcsdk_failure_4441);
        errorCodeMessages.put(4442, StringIds.vcsdk_failure_4442);
        errorCodeMessages.put(4443, StringIds.vcsdk_failure_4443);
        errorCodeMessages.put(4402, StringIds.vcsdk_failure_4402);
        errorCodeMessages.put(4403, StringIds.vcsdk_failure_4403);
        errorCodeMessages.put(4444, StringIds.vcsdk_failure_4444);
    }
    
    /**
     * Picks the message in a fixed order. A null error gets the generic string. Code 4002 gets the
     * raw server text. A mapped code gets its resource string, but only while the
     * is_string_resource_enabled flag is true. Otherwise the server message is used if it is
     * present. Example: code 4001 with the flag off and the message "null" falls through every
     * branch to the generic string.
     */
    private static String getErrorMessage(ErrorResponse error) {
        if (error != null) {
            int code = error.getCode();
            // Code 4002 always uses the server message as is
            if (code == 4002) return error.getMessage();

            // 0 means no localized message is mapped for this code
            int msgId = errorCodeMessages.get(code);

            if (msgId != 0 && Sdk.getInstance().getContext().getResources().getBoolean(BoolIds.is_string_resource_enabled)) {
                return Sdk.getInstance().getContext().getString(msgId);
            }
            String errorMessage = error.getMessage();
            // Empty text and the literal text "null" count as no message, so the generic string is
            // used instead.
            if (errorMessage != null && !errorMessage.isEmpty() && !errorMessage.equals("null")) {
                return errorMessage;
            }
        }
        return Sdk.getInstance().getContext().getString(genericErrorResId);
    }

    /**
     * A null response fails both instanceof checks and lands in the generic branch. Because the
     * callback is passed on, the generic branch calls failure rather than showing a toast, unless
     * the callback is itself null.
     */
    public static void handleError(ICallback callback, Object response) {

        if (response instanceof ErrorResponse) {
            ErrorHandler.handleErrorResponse(callback, (ErrorResponse) response);
        }
        else if (response instanceof Throwable) {
            ErrorHandler.handleThrowable(callback, (Throwable) response);
        }
        else {
            ErrorHandler.handleGenericFailure(callback);
        }
    }

    /**
     * The timeout string is looked up first but is used only for SocketTimeoutException. Any other
     * IOException, and any non-IO throwable, gets the generic message. On the timeout branch
     * callback.failure is called directly, so the callback must be non-null there.
     */
    public static void handleThrowable(ICallback callback, Throwable t) {

        String errorMsg = Sdk.getInstance().getContext().getString(timeoutErrorResId);

        if (t instanceof IOException) {
            if (t instanceof SocketTimeoutException) {
                callback.failure(errorMsg);
            }
            else {
                handleGenericFailure(callback);
            }
        }
        else {
            handleGenericFailure(callback);
        }
    }

    /**
     * Toast counterpart of handleError. Passing null to handleGenericFailure is what makes the
     * fallback show a toast.
     */
    public static void reportError(Object response) {

        if (response instanceof ErrorResponse) {
            ErrorHandler.reportErrorResponse((ErrorResponse) response);
        } else if (response instanceof Throwable) {
            ErrorHandler.reportThrowable((Throwable) response);
        } else {
            ErrorHandler.handleGenericFailure(null);
        }
    }

    /**
     * Uses the same classification as handleThrowable, but the timeout message is shown as a
     * toast.
     */
    public static void reportThrowable(Throwable t) {

        String errorMsg = Sdk.getInstance().getContext().getString(timeoutErrorResId);

        if (t instanceof IOException) {
            if (t instanceof SocketTimeoutException) {
                DialogUtils.showToast(Sdk.getInstance().getContext(), errorMsg);
            } else {
                handleGenericFailure(null);
            }
        } else {
            handleGenericFailure(null);
        }
    }

    /**
     * The callback, when present, takes the place of the toast. Only a null callback makes the
     * message visible as a toast.
     */
    private static void handleGenericFailure(ICallback callback) {
        String errorMsg = Sdk.getInstance().getContext().getString(genericErrorResId);

        if (callback != null) {
            callback.failure(errorMsg);
        } else {
            DialogUtils.showToast(Sdk.getInstance().getContext(), errorMsg);
        }
    }

    /**
     * Returns null when there is no response or no error body. Gson also returns null for an empty
     * body without throwing, so callers must handle a null result even when an error body exists.
     */
    public static ErrorResponse parseErrorResponse(Response<?> error) {
        ErrorResponse errorResponse = null;

        if(error != null && error.errorBody() != null) {
            Gson gson = new Gson();
            String body = null;
            try {
                // ResponseBody.string() consumes the body, so it is read once into body and reused
                // by the fallback below.
                body = error.errorBody().string();
                errorResponse = gson.fromJson(body, ErrorResponse.class);
            } catch (Exception e1) {
                // The fallback runs for a failed read as well as for malformed JSON. It copies the
                // HTTP status code and status message, and stores the raw body text as the
                // message; that text is still null if the read itself failed.
                if (error.raw() != null) {
                    errorResponse = new ErrorResponse();
                    errorResponse.setCode(error.raw().code());
                    errorResponse.setName(error.raw().message());
                    try {
                        errorResponse.setMessage(body);
                    }catch (Exception us){
                        errorResponse.setMessage(null);
                    }
                }
            }
        }
        return errorResponse;
    }

    /**
     * The callback must be non-null, since failure is called on it without a check.
     */
    public static void handleErrorResponse(ICallback callback, ErrorResponse errorResponse) {
        callback.failure(getErrorMessage(errorResponse));
    }

    /**
     * Shows the same message that handleErrorResponse would deliver, but as a toast.
     */
    public static void reportErrorResponse(ErrorResponse errorResponse) {
        DialogUtils.showToast(Sdk.getInstance().getContext(), getErrorMessage(errorResponse));
    }
}
