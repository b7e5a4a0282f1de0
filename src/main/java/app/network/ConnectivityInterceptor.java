package app.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

import app.common.PendingCallback;

import dd.d0_2;
import dd.f0_2;
import dd.y_2;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;

public final class ConnectivityInterceptor implements y_2 {

    private final Context context;

    public ConnectivityInterceptor(Context context) {
        this.context = context;
    }

    // Helper to know if there is an active internet connection
    private boolean hasNetworkTransport() {
        ConnectivityManager cm = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // API 23 and above use network capabilities; older versions use NetworkInfo. Only Wi-Fi
        // and cellular count, so other transports report false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network nw = cm.getActiveNetwork();
            NetworkCapabilities actNw = cm.getNetworkCapabilities(nw);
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
     * Opens a TCP connection to a public DNS server on port 53 with a 1500 ms timeout. This blocks
     * the calling thread for up to 1.5 seconds per request.
     */
    private boolean isInternetReachable() {
        try {
            Socket sock = new Socket();
            InetSocketAddress socketAddress = new InetSocketAddress("8.8.8.8", 53);

            sock.connect(socketAddress, 1500);
            sock.close();

            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public f0_2 a(y_2.a_2 chain) throws IOException {
        // The reachability probe runs only when a transport exists. A failure only posts an event;
        // the request is still sent.
        if (!this.hasNetworkTransport() || !isInternetReachable()) {
            PendingCallback connectivityFailed = new PendingCallback("EVENT_NO_CONNECTION", new SocketTimeoutException());
            vd.c_2.c().k(connectivityFailed);
        }
        d0_2 request = chain.g();
        return chain.a(request);
    }
}
