// Stand-in for am.appwise.components.ni.NoInternetDialog, which no registry here serves: a dialog that
// shows itself while the device has no network and goes when it comes back, with just the members
// that the app calls.
package am.appwise.components.ni

import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.widget.TextView

class NoInternetDialog private constructor(context: Context) : Dialog(context) {
    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) = update()
    }

    init {
        setTitle("No internet")
        setContentView(TextView(context).apply {
            text = "Make sure you have an active data connection"
            setPadding(48, 48, 48, 48)
        })
        context.registerReceiver(receiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        update()
    }

    private fun update() {
        if (connectivityManager.activeNetworkInfo?.isConnected == true) dismiss() else show()
    }

    /** Stops watching the network. */
    fun onDestroy() {
        context.unregisterReceiver(receiver)
        dismiss()
    }

    class Builder(private val context: Context) {
        fun build() = NoInternetDialog(context)
    }
}
