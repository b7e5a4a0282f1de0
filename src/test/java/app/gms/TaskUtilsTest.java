/*
 * Checks that TaskUtils completes a TaskCompletionSource from a Play services Status. A success
 * sets the given result, and a failing status sets an ApiException carrying its status code.
 * trySetResult reports whether the source took the outcome. Also checks that UnsupportedClient
 * throws for connect and isConnecting.
 */
package app.gms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.junit.Test;

public class TaskUtilsTest {

    @Test
    public void statusDecidesResultOrApiException() {
        TaskCompletionSource<String> ok = new TaskCompletionSource<>();
        TaskUtils.setResult(Status.RESULT_SUCCESS, "done", ok);
        assertEquals("done", ok.getTask().getResult());

        TaskCompletionSource<String> failed = new TaskCompletionSource<>();
        // This returns true because the source was still open; the value "ignored" is dropped
        // because the status is a failure.
        assertTrue(TaskUtils.trySetResult(new Status(CommonStatusCodes.NETWORK_ERROR), "ignored", failed));
        assertEquals(CommonStatusCodes.NETWORK_ERROR, ((ApiException) failed.getTask().getException()).getStatusCode());
        // A completed source takes no second outcome.
        assertFalse(TaskUtils.trySetResult(Status.RESULT_SUCCESS, "late", failed));

        UnsupportedClient client = new UnsupportedClient("any");
        assertThrows(UnsupportedOperationException.class, client::connect);
        assertThrows(UnsupportedOperationException.class, client::isConnecting);
    }
}
