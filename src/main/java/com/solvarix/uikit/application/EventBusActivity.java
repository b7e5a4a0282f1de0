/*
 * Subscribes the activity to the default EventBus while it is started, so error events posted in
 * that window reach onErrorEvent on the main thread.
 */
package com.solvarix.uikit.application;

import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.ThreadMode;

import app.common.ErrorHandler;
import app.common.PendingCallback;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EventBusActivity extends AppCompatActivity {
    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop keep the calls paired; events posted
        // while the activity is stopped are not delivered to it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onErrorEvent(PendingCallback pendingCallback) {
        // With a callback, the payload goes to it through ErrorHandler; without one, the error is
        // only reported.
        if (pendingCallback.getCallback() != null) {
            ErrorHandler.handleError(pendingCallback.getCallback(), pendingCallback.getPayload());
        } else {
            ErrorHandler.reportError(pendingCallback.getPayload());
        }
    }
}
