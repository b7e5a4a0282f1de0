/*
 * Runs a background job triggered with an offer id and a category. OFFER_CLIP clips the offer,
 * while any other category first fetches the offer and then responds to it. The fetched offer's
 * link is opened for OFFER_LINK. The response may copy a coupon or certificate code to the
 * clipboard, show a short-lived notification or open the response details screen. Requests run
 * asynchronously, so onStartJob returns at once and the listener callbacks end the job through
 * finishJob, which uses the JobParameters stored when the job started.
 */
package com.solvarix.offers.ui;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.solvarix.corekit.models.BaseModel;
import com.solvarix.corekit.models.module.Listener;
import com.solvarix.corekit.models.module.ListenerModel;
import com.solvarix.corekit.models.responses.SuccessResponse;
import com.solvarix.offers.core.api.OfferQuery;
import com.solvarix.offers.core.api.OffersController;
import com.solvarix.offers.core.model.Offer;
import com.solvarix.offers.core.model.OfferResponse;

import app.common.DialogUtils;
import app.support.UiUtils;

import referral.ReferralUtils;

import resources.OfferDrawableResources;
import resources.OfferStringResources;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class OfferNotificationJobService extends JobService {

    private static final String TAG = OfferNotificationJobService.class.getSimpleName();

    /**
     * Created lazily by getOffersController and reused for every request this service instance
     * makes; a subclass can override the getter to supply another controller.
     */
    private OffersController offersController;

    /**
     * Kept so the asynchronous callbacks can end the job; it is set before any request starts.
     */
    private JobParameters jobParameters;

    protected OffersController getOffersController() {
        if (offersController == null) {
            offersController = new OffersController();
        }
        return offersController;
    }


    @Override
    public boolean onStartJob(JobParameters params) {
        // A missing target_id reads as 0, and a missing category makes the equals call below
        // throw.
        int offerId = params.getExtras().getInt("target_id");
        final String category = params.getExtras().getString("category");
        jobParameters = params;
        if (category.equals("OFFER_CLIP")) {
            clipOffer(offerId);
        } else {
            getOffer(offerId, category);
        }
        // True tells the system the work continues after this returns, so each success and failure
        // path below ends in finishJob.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // False asks the system not to reschedule a job it stops early.
        return false;
    }

    private void finishJob() {
        boolean wantsReschedule = false;
        jobFinished(jobParameters, wantsReschedule);
    }

    /**
     * For id 42 the token becomes "42", and the controller posts to api/offers/42/clip.
     */
    private void clipOffer(int id) {
        OfferQuery query = new OfferQuery.OfferQueryBuilder().build();
        query.setToken(Integer.toString(id));
        getOffersController().clipOffer(query, new Listener<SuccessResponse>() {

            @Override
            public void success(SuccessResponse item) {
                Log.i(TAG, "Offer clipping success");
                String notificationText = getString(OfferStringResources.offerClipped);
                showNotification(notificationText);
                finishJob();
            }

            @Override
            public void failure(String errorMessage) {
                Log.i(TAG, "Failed to clip offer");
                finishJob();
            }

        });
    }

    private void getOffer(int id, final String category) {
        OfferQuery query = new OfferQuery.OfferQueryBuilder().build();
        query.setToken(Integer.toString(id));
        // clearCache is true, so any cached copy of this offer is discarded before fetching.
        getOffersController().getOffer(query, true, new ListenerModel<BaseModel<Offer>, Offer>(Offer.class) {

            @Override
            public void success(Offer item) {
                Log.i(TAG, "Successful get offer");
                // Uses the id from the fetched offer. The job is finished when the response
                // request returns.
                respondToOffer(item.getId(), category);
                // This runs alongside the response request started above, because that call only
                // enqueues it.
                if (category.equals("OFFER_LINK")) {
                    final Intent launch = new Intent(Intent.ACTION_VIEW, UiUtils.webUri(item.getUrl()));
                    // A service is not an Activity, so starting an activity from it needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Checking for a handler first avoids ActivityNotFoundException when no
                    // installed app can open the URL.
                    if (getApplicationContext().getPackageManager().queryIntentActivities(launch, 0).size() > 0) {
                        startActivity(launch);
                    } else {
                        DialogUtils.showToastResource(getApplicationContext(), OfferStringResources.noAppForLink);
                    }
                }
            }

            @Override
            public void failure(String err) {
                Log.i(TAG, "Failed to get offer");
                // respondToOffer is never reached on this path, so the job has to end here.
                finishJob();
            }

        });
    }

    private void respondToOffer(int id, final String category) {
        Log.i(TAG, "responding to offer");
        // Fetched before the request so the listener can use it when the response arrives.
        final ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        OfferQuery query = new OfferQuery.OfferQueryBuilder().build();
        query.setToken(Integer.toString(id));
        getOffersController().respondToOffer(query, new ListenerModel<BaseModel<OfferResponse>, OfferResponse>(OfferResponse.class) {

            @Override
            public void success(OfferResponse item) {
                Log.i(TAG, "Offer response success");
                // For coupons the code is copied and announced only when a certificate is present,
                // but the details screen opens either way.
                if (category.equals("OFFER_COUPON")) {
                    if (item.getCertificate() != null) {
                        ClipData data = ClipData.newPlainText("offer coupon code", item.getCertificate().getCode());
                        clipboard.setPrimaryClip(data);
                        String notificationText = getString(OfferStringResources.couponCodeCopied);
                        showNotification(notificationText);
                    }
                    final Intent launch = new Intent();
                    launch.setAction(ReferralUtils.qualifiedName(getApplicationContext(), "OFFER_RESPONSE_DETAILS"));
                    launch.putExtra("primary_id", String.valueOf(item.getId()));
                    launch.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(launch);
                } else if (category.equals("OFFER_CERTIFICATE")) {
                    if (item.getCertificate() != null) {
                        ClipData data = ClipData.newPlainText("offer certificate code", item.getCertificate().getCode());
                        clipboard.setPrimaryClip(data);
                        String notificationText = getString(OfferStringResources.certificateCodeCopied);
                        showNotification(notificationText);
                    }
                }
                finishJob();
            }

            @Override
            public void failure(String err) {
                Log.i(TAG, "Offer response failed");
                finishJob();
            }

        });
    }

    private void showNotification(String notificationText) {
        String channelId = getApplicationContext().getString(OfferStringResources.notificationChannelId);
        String channelName = getApplicationContext().getString(OfferStringResources.notificationChannelName);
        // A fixed id means each new notification replaces the previous one instead of stacking.
        final int notifyId = 1;
        NotificationManagerCompat manager = NotificationManagerCompat.from(this);
        // Channels exist only from Android O on, and a notification posted there without one is
        // not shown; creating a channel that already exists leaves it in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);
        }
        Notification notification = new NotificationCompat.Builder(this, channelId)
                .setSmallIcon(OfferDrawableResources.notificationIcon)
                .setContentText(notificationText)
                .build();
        manager.notify(notifyId, notification);
        notifyLater(notifyId, manager);
    }

    // Removes the notification again after five seconds
    private void notifyLater(final int notifyId, NotificationManagerCompat manager) {
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Cancels by the same fixed id, so it can also remove a newer notification posted
                // within the five seconds.
                manager.cancel(notifyId);
            }
        }, 5000);
    }

}
