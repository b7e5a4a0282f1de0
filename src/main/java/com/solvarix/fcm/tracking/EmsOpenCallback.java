package com.solvarix.fcm.tracking;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Told how posting an EMS open link went, and asked to open the messages screen afterwards.
 */
public interface EmsOpenCallback {
    void openMessagesScreen();

    void onRequestSuccess(String url, Response<ResponseBody> response);

    /**
     * response is null when no answer arrived.
     */
    void onRequestFailure(String error, Response<ResponseBody> response);
}
