/*
 * Checks the app's own Task and TaskCompletionSource. Listeners given an executor run through it
 * when the result is set. Listeners added after completion without an executor are posted to the
 * main looper. A source accepts only one outcome. onSuccessTask either takes the outcome of the
 * task its function returns or passes a failure straight on.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskCompletionSourceTest {

    @Test
    public void resultAndFailureReachTheirListenersOnTheGivenExecutor() {
        List<String> log = new ArrayList<>();
        // Logs each hand-off and then runs the command at once, so the log shows one executor
        // entry for each listener that fires.
        Executor executor = command -> {
            log.add("executor");
            command.run();
        };
        TaskCompletionSource<String> ok = new TaskCompletionSource<>();
        ok.getTask().addOnSuccessListener(executor, result -> log.add("success " + result))
                .addOnFailureListener(executor, e -> log.add("failure"))
                .addOnCompleteListener(executor, task -> log.add("complete " + task.isSuccessful()));
        ok.setResult("a");
        // The failure listener never goes through the executor, so there are two executor entries
        // for three listeners.
        assertEquals(Arrays.asList("executor", "success a", "executor", "complete true"), log);
        assertFalse(ok.trySetResult("b"));
        // Where trySetResult only returns false, setResult throws.
        assertThrows(IllegalStateException.class, () -> ok.setResult("b"));

        log.clear();
        TaskCompletionSource<String> failed = new TaskCompletionSource<>();
        failed.setException(new IllegalArgumentException("boom"));
        // Listeners added after completion hear of it too; without an executor they run on the main thread.
        failed.getTask().addOnSuccessListener(result -> log.add("success"))
                .addOnFailureListener(e -> log.add("failure " + e.getMessage()))
                .addOnCompleteListener(task -> log.add("complete " + task.isSuccessful()));
        // Nothing has run yet because the listeners were posted to the main looper; idling it runs
        // them in the order they were added.
        assertEquals(0, log.size());
        shadowOf(getMainLooper()).idle();
        assertEquals(Arrays.asList("failure boom", "complete false"), log);
        // getResult on a failed task throws RuntimeExecutionException rather than returning a
        // value.
        assertThrows(RuntimeExecutionException.class, () -> failed.getTask().getResult());
    }

    @Test
    public void onSuccessTaskTakesTheOutcomeOfTheReturnedTask() {
        TaskCompletionSource<Integer> source = new TaskCompletionSource<>();
        TaskCompletionSource<String> inner = new TaskCompletionSource<>();
        // Runnable::run acts as an executor that runs work at once, so the chained task is already
        // done when setResult returns.
        Task<String> chained = source.getTask().onSuccessTask(Runnable::run, value -> {
            inner.setResult("got " + value);
            return inner.getTask();
        });
        source.setResult(7);
        assertEquals("got 7", chained.getResult());

        TaskCompletionSource<Integer> failing = new TaskCompletionSource<>();
        // inner is already complete with a result, so the message "no" below shows the chain took
        // the source's failure instead.
        Task<String> skipped = failing.getTask().onSuccessTask(Runnable::run, value -> inner.getTask());
        failing.setException(new IllegalStateException("no"));
        assertEquals("no", skipped.getException().getMessage());
    }
}
