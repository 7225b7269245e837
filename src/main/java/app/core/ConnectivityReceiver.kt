/*
 * Watches connectivity broadcasts and turns them into NetworkChangeEvent posts on the default
 * EventBus, but only when the connected state actually flips. The receiver keeps the last known
 * state in a field, seeded at construction from the active network, so repeated broadcasts with
 * the same state post nothing. Construction reads CoreApplication.getAppContext(), so an instance
 * can only be built after CoreApplication.onCreate has stored the context.
 */
package app.core

import org.greenrobot.eventbus.EventBus
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.text.TextUtils

class ConnectivityReceiver : BroadcastReceiver()
{

    /**
     * Last state seen. Each broadcast is compared against it, and it changes only together with a
     * post.
     */
    private var connected : Boolean

    /**
     * Snapshots the state at construction, so the first broadcast after registration posts only if
     * the state really differs from this snapshot.
     */
    init
    {
        val connectivityManager: ConnectivityManager = CoreApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        val activeNetwork: NetworkInfo? = connectivityManager.activeNetworkInfo

        connected = activeNetwork != null && activeNetwork.isConnected
    }

    override fun onReceive(context: Context, intent: Intent)
    {
        if (TextUtils.equals(intent.action , ConnectivityManager.CONNECTIVITY_ACTION))
        {
            val connectivityManager : ConnectivityManager = CoreApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork : NetworkInfo? = connectivityManager.activeNetworkInfo
            val newConnected = activeNetwork != null && activeNetwork.isConnected

            // Example: stored true and a broadcast with no active network gives false, so
            // NetworkChangeEvent(false) is posted; a second offline broadcast compares false to
            // false and posts nothing.
            if(connected != newConnected)
            {
                connected = newConnected

                EventBus.getDefault().post(NetworkChangeEvent(connected))
            }
        }
    }
}
