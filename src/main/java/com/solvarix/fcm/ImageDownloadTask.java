/*
 * Each execute call starts its own thread, which fetches the URL and decodes the bytes into a
 * Bitmap. It then posts the result to the main looper's queue for the callback, or null on any
 * failure.
 */
package com.solvarix.fcm;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a notification's picture off the main thread and hands it to the callback on the main
 * thread (null when the download fails).
 */
public class ImageDownloadTask {

    public interface Callback {
        void onImageDownloaded(Bitmap picture);
    }

    private final String url;
    private final Callback callback;

    public ImageDownloadTask(String url, Callback callback) {
        this.url = url;
        this.callback = callback;
    }

    public void execute() {
        // The handler is bound to the main looper, not the caller's, so the callback runs on the
        // main thread whichever thread calls execute.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap picture = download();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onImageDownloaded(picture);
                    }
                });
            }
        }, "notification-image").start();
    }

    private Bitmap download() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Each timeout is 15000 ms, so a stalled connect or a stalled read gives up after 15
            // seconds and yields null.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try (InputStream in = connection.getInputStream()) {
                // decodeStream returns null for bytes it cannot decode, so a non-image answer also
                // reaches the callback as null.
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            Log.e(ImageDownloadTask.class.getSimpleName(), "image download failed: " + e.getMessage());
            return null;
        } finally {
            // This runs after the return or the catch, so an opened connection is released on both
            // paths.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
