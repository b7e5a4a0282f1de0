package com.solvarix.newsfeed.ui;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.util.Log;

/**
 * Job that NotificationReceiver schedules by class name for a newsfeed notification's action button.
 * The app has no newsfeed API, so the job only records what it was asked to do and ends.
 */
public class NewsfeedNotificationJobService extends JobService {

    private static final String TAG = NewsfeedNotificationJobService.class.getSimpleName();

    @Override
    public boolean onStartJob(JobParameters params) {
        Log.i(TAG, "category " + params.getExtras().getString("category")
                + ", target " + params.getExtras().getInt("target_id"));
        // Nothing runs on after this, so the job is finished at once.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
