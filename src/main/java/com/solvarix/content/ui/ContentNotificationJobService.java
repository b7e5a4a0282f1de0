/*
 * A scheduled job that reads a target id from the job extras, loads the matching content page
 * through ContentPagesController, and opens the page URL in whichever app handles a view intent.
 * The load is asynchronous, so onStartJob keeps the job parameters in a field, and both the
 * success and failure paths of the listener call finishJob to release the job.
 */
package com.solvarix.content.ui;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import app.common.DialogUtils;
import app.support.UiUtils;
import resources.Strings;

import com.solvarix.content.core.api.contentpages.ContentPageRequest;
import com.solvarix.content.core.api.contentpages.ContentPagesController;
import com.solvarix.content.core.model.contentpages.ContentPage;
import com.solvarix.corekit.models.BaseModel;
import com.solvarix.corekit.models.module.ListenerModel;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ContentNotificationJobService extends JobService {

    private static final String TAG = ContentNotificationJobService.class.getSimpleName();

    private JobParameters jobParameters;
    private ContentPagesController controller;

    private void fetchContentPage(int targetId) {
        ContentPageRequest request = new ContentPageRequest.ContentPageRequestBuilder().buildAuthenticated();
        // The id is sent as the request token in decimal string form, e.g. 42 becomes "42".
        request.setToken(Integer.toString(targetId));
        getController().loadContentPage(request, true, new ListenerModel<BaseModel<ContentPage>, ContentPage>(ContentPage.class) {
            @Override
            public void success(ContentPage page) {
                Log.i(TAG, "Successfully get content page");
                Intent intent = new Intent(Intent.ACTION_VIEW, UiUtils.webUri(page.getUrl()));
                // Needed because the activity is started from a service context rather than from
                // an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Start the activity only when some app can handle the URI, since startActivity
                // would otherwise throw ActivityNotFoundException; a toast is shown instead.
                if (getApplicationContext().getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                    startActivity(intent);
                } else {
                    DialogUtils.showToastResource(getApplicationContext(), Strings.book_opening_failed);
                }
                finishJob();
            }

            @Override
            public void failure(String errorMessage) {
                Log.i(TAG, "Failed to get content page");
                finishJob();
            }
        });
    }

    protected ContentPagesController getController() {
        if (controller == null) {
            controller = new ContentPagesController();
        }
        return controller;
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        int targetId =params.getExtras().getInt("target_id");
        jobParameters = params;
        fetchContentPage(targetId);
        // True tells the system the work goes on after this method returns, and the job stays
        // running until jobFinished is called.
        return true;
    }

    private void finishJob() {
        jobFinished(jobParameters, false);
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false asks the system not to reschedule the job if it is stopped before
        // finishing.
        return false;
    }
}
