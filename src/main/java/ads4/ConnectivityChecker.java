/*
 * Reports network state for a stored Android context, reaching the system through NetworkUtils.
 * getConnectionType reduces the active network to a small code. isNetworkAvailable says whether
 * the network is usable: on API 23 and later it uses the active network's validated capability,
 * and otherwise the NetworkInfo connected flag.
 */
package ads4;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import text.LogMessageBuilder;

public class ConnectivityChecker {

    public final NetworkUtils networkHelper = new NetworkUtils();
    public Context context;

    public ConnectivityChecker(Context context) {
        this.context = context;
    }

    /**
     * Returns 1 without a connectivity manager, 3 on Wi-Fi, 4 on any other connected
     * network and 2 when there is no context or no connection.
     */
    public int getConnectionType() {
        if (this.context == null) {
            return 2;
        }

        ConnectivityManager manager = networkHelper.getConnectivityManager(this.context);
        if (manager == null) {
            return 1;
        }

        final NetworkInfo networkInfo = networkHelper.getActiveNetworkInfo(this.context);
        if (networkInfo != null && networkInfo.isConnected()) {
            // For example, a connected Wi-Fi network gives 3 and connected mobile data gives 4.
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return 3;
            }
            return 4;
        }

        return 2;
    }

    @SuppressWarnings("deprecation")
    public boolean isNetworkAvailable() {
        final NetworkInfo networkInfo = networkHelper.getActiveNetworkInfo(this.context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NetworkCapabilities networkCapabilities = null;
            if (this.context != null) {
                ConnectivityManager connectivityManager = networkHelper.getConnectivityManager(context);
                if (connectivityManager != null) {
                    try {
                        // A thrown exception is logged and leaves the capabilities null, so the
                        // NetworkInfo check below decides.
                        networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
                    } catch (Exception e) {
                        Logger.error("Chartboost", LogMessageBuilder.create("Cannot retrieve network capabilities: ").append(e.toString()).toString());
                    }
                }
            }

            if (networkCapabilities != null) {
                // Validated means the system confirmed the network reaches the internet, so a
                // connected network without it reports false.
                return networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            }
        }
        return networkInfo != null && networkInfo.isConnected();
    }
}
