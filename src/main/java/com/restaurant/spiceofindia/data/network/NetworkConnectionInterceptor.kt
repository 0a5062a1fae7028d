/*
 * Blocks OkHttp requests when the device reports no usable network: intercept asks
 * isInternetAvailable before forwarding the request and throws NoInternetException otherwise, so
 * the call fails before anything is sent. Connectivity is read from the system ConnectivityManager
 * through the application context on every check.
 */
package com.restaurant.spiceofindia.data.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import com.restaurant.spiceofindia.utils.NoInternetException
import okhttp3.Interceptor
import okhttp3.Response

class NetworkConnectionInterceptor(
    context: Context
) : Interceptor{
    private  var networkCallback: ConnectivityManager.NetworkCallback? = null
    /**
     * The application context is kept rather than the one passed in, so the interceptor does not
     * hold on to an Activity.
     */
    private val applicationContext = context.applicationContext
    var connectivityManager: ConnectivityManager
    init {
        connectivityManager = applicationContext.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager
    }
      override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
          if(!isInternetAvailable())
              throw NoInternetException("Make sure you have an active data connection")
          return chain.proceed(
              chain.request()
          )
      }

    /**
     * Treats the active network as connected only when its capabilities include INTERNET; with no
     * active network the capabilities are null, so the result is false.
     */
    private fun isNetworkConnected(): Boolean {
        val connectivityManager = applicationContext.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager
        val currentNetwork = connectivityManager.activeNetwork
        val caps = connectivityManager.getNetworkCapabilities(
            currentNetwork
        )
        return caps?.hasCapability(
            NetworkCapabilities.NET_CAPABILITY_INTERNET
        ) ?: false

    }

    private fun isInternetAvailable(): Boolean {
        var result = false
        val connectivityManager =
            applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (Build.VERSION.SDK_INT < 26) {
            return isNetworkConnected()
        } else {
            if (Build.VERSION.SDK_INT >= 26) {

                val nw =  connectivityManager?.activeNetwork
                val actNw = connectivityManager?.getNetworkCapabilities(nw)

                // Wi-Fi or cellular transport counts as available on its own; any other transport,
                // such as Ethernet, must declare the INTERNET capability, and no active network
                // yields false.
                result = when {
                    actNw?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true -> true
                    actNw?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true -> true
                    else -> actNw?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
                }
            } else {
                val networkInfo: NetworkInfo? = connectivityManager?.activeNetworkInfo
                result = networkInfo != null && networkInfo.isConnectedOrConnecting
            }
        }
        return result
    }
}
