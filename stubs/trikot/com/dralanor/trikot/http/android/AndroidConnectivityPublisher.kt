// Stand-in for the missing com.dralanor.trikot library (http), written from this project's callers.
package com.dralanor.trikot.http.android

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.dralanor.trikot.http.ConnectivityState
import com.dralanor.trikot.streams.reactive.Publishers
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber

/**
 * The device's connectivity, from the system's default network: its current state first, then
 * each change.
 */
class AndroidConnectivityPublisher(context: Context) : Publisher<ConnectivityState> {
    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    private val subject = Publishers.behaviorSubject(currentState())

    init {
        connectivityManager?.runCatching {
            registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) {
                    subject.value = currentState()
                }

                override fun onLost(network: Network) {
                    subject.value = currentState()
                }

                override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                    subject.value = currentState()
                }
            })
        }
    }

    private fun currentState(): ConnectivityState {
        val manager = connectivityManager ?: return ConnectivityState.NONE
        val capabilities = manager.activeNetwork?.let { manager.getNetworkCapabilities(it) } ?: return ConnectivityState.NONE
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ConnectivityState.WIFI
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> ConnectivityState.CELLULAR
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) -> ConnectivityState.WIFI
            else -> ConnectivityState.NONE
        }
    }

    override fun subscribe(subscriber: Subscriber<in ConnectivityState>) {
        subject.subscribe(subscriber)
    }
}
