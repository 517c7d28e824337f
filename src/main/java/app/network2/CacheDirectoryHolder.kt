/*
 * Reports the device as connected when an active network exists and uses Wi-Fi, cellular or
 * Ethernet transport.
 */
package app.network2

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.network.NetworkStatusProvider

class CacheDirectoryHolder(
    context: Context,
) : NetworkStatusProvider {

    private val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    override fun isConnected() =
        connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)?.let {
            listOf(
                NetworkCapabilities.TRANSPORT_WIFI,
                NetworkCapabilities.TRANSPORT_CELLULAR,
                NetworkCapabilities.TRANSPORT_ETHERNET
            ).any {
                capability -> it.hasTransport(capability)
            }
        } ?: false
}
