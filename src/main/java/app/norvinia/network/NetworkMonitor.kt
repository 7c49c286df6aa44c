/*
 * Tracks whether the device has at least one usable network and publishes the result as a
 * process-wide StateFlow. start reads the active network once, then registers a callback. Every
 * change goes through update, which keeps a set of networks judged usable and sets the flag to
 * whether that set is non-empty. Until start runs, the flag reads false.
 */
package app.norvinia.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

object NetworkMonitor {
    private val _isConnected = MutableStateFlow(false)
    fun isConnectedFlow(): StateFlow<Boolean> = _isConnected.asStateFlow()
    fun isConnected(): Boolean = _isConnected.value

    /**
     * start returns early once this is true, so repeated calls register only one callback.
     */
    private var registered = false

    /**
     * A set is used so that losing one of several networks does not clear the flag. For example,
     * with Wi-Fi and cellular both added, onLost(Wi-Fi) leaves cellular in the set and the flag
     * stays true.
     */
    private val validNetworks = mutableSetOf<Network>()

    /**
     * Callbacks arrive on a ConnectivityManager thread while start runs on the caller's thread.
     * The lock keeps each set change and its flag write together.
     */
    private fun update(network: Network, ok: Boolean) = synchronized(validNetworks) {
        if (ok) validNetworks.add(network) else validNetworks.remove(network)
        setConnected(validNetworks.isNotEmpty())
    }

    private fun setConnected(value: Boolean) {
        _isConnected.value = value
    }

    fun start(context: Context) {
        if (registered) return

        // The application context is used so that the long-lived callback registration is not tied
        // to the lifetime of the component that was passed in.
        val cm = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // --- Initial state ---
        val active = cm.activeNetwork
        val caps = active?.let { cm.getNetworkCapabilities(it) }
        val connected = caps != null &&
                caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // With no validated active network there is nothing to record, so the flag is written
        // directly and the set stays unchanged.
        if (connected && active != null) update(active, true) else setConnected(connected)

        // --- Subscribe to changes ---
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .build()

        // The request requires only INTERNET, and onAvailable adds a network without checking
        // validation. onCapabilitiesChanged then keeps or removes that network according to both
        // capabilities.
        cm.registerNetworkCallback(request, object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) = update(network, true)
            override fun onLost(network: Network)      = update(network, false)
            override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
                val ok = networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                        networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
                update(network, ok)
            }
        })

        registered = true
    }
}
