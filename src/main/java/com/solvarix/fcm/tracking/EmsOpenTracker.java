/*
 * Sends the open link through the Retrofit interface built by Controller.createRetrofitInterface
 * and calls back asynchronously. It first reports success or failure, then calls
 * openMessagesScreen in every case.
 */
package com.solvarix.fcm.tracking;

import com.solvarix.corekit.models.module.Controller;
import com.solvarix.fcm.ems.EmsOpenInterface;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Posts a notification's EMS open link, reports the result, then opens the messages screen.
 */
public class EmsOpenTracker extends Controller {

    private final EmsOpenCallback callback;

    public EmsOpenTracker(EmsOpenCallback callback) {
        this.callback = callback;
    }

    public void trackOpen(final String url) {
        // enqueue returns at once, and on Android Retrofit delivers these callbacks on the main
        // thread by default.
        createRetrofitInterface(EmsOpenInterface.class).respondToEmsOpen(url).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    callback.onRequestSuccess(url, response);
                } else {
                    // A non-2xx answer counts as a failure and is reported with the HTTP status
                    // message and the full response.
                    callback.onRequestFailure(response.message(), response);
                }
                // The screen opens whether or not the post succeeded.
                callback.openMessagesScreen();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callback.onRequestFailure(t.getMessage(), null);
                callback.openMessagesScreen();
            }
        });
    }
}
