/*
 * OkHttp interceptor that checks connectivity before each request and reports a failure on the
 * default EventBus instead of failing the call. When no Wi-Fi or cellular transport is active, or
 * a TCP probe to the configured host fails, a PendingCallback tagged EVENT_NO_CONNECTION is posted
 * first; the request then proceeds either way.
 */
package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import app.common.PendingCallback;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

public final class ConnectivityInterceptor implements Interceptor {

    private final Context context;

    public ConnectivityInterceptor(Context context) {
        this.context = context;
    }

    // Helper to know if there is an active internet connection
    private boolean hasNetworkTransport() {
        ConnectivityManager cm = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // API 23 and later read NetworkCapabilities of the active network; older versions fall
        // back to the legacy NetworkInfo type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network nw = cm.getActiveNetwork();
            NetworkCapabilities actNw = cm.getNetworkCapabilities(nw);
            // Only Wi-Fi and cellular count, so a device on another transport such as ethernet
            // alone is treated as offline; no active network gives null capabilities and false.
            return actNw != null
                && (actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR));
        } else {
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null) {
                return ni.getType() == ConnectivityManager.TYPE_WIFI
                        || ni.getType() == ConnectivityManager.TYPE_MOBILE;
            } else {
                return false;
            }
        }
    }

    /**
     * Opens a TCP connection to the connectivity_probe_host:port setting with a 1500 ms timeout. This blocks
     * the calling thread for up to 1.5 seconds per request.
     */
    private boolean isInternetReachable() {
        try {
            Socket sock = new Socket();
            InetSocketAddress socketAddress = new InetSocketAddress(context.getString(app.R.string.connectivity_probe_host), context.getResources().getInteger(app.R.integer.connectivity_probe_port));

            // Any IOException, including a connect timeout or an unresolvable host, makes the
            // probe return false.
            sock.connect(socketAddress, 1500);
            sock.close();

            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // The probe only runs when a transport is present, because || short-circuits.
        if (!this.hasNetworkTransport() || !isInternetReachable()) {
            PendingCallback connectivityFailed = new PendingCallback("EVENT_NO_CONNECTION", new SocketTimeoutException());
            org.greenrobot.eventbus.EventBus.getDefault().post(connectivityFailed);
        }
        // Proceeds whether or not the event was posted, so the network call itself reports any
        // real failure.
        Request request = chain.request();
        return chain.proceed(request);
    }
}
