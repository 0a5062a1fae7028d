/*
 * Covers the MainActivity shell: branch selection, bottom navigation with its titles, the
 * notification channel, and the dialog that follows connectivity.
 */
package com.restaurant.spiceofindia

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.widget.TextView
import androidx.navigation.findNavController
import com.restaurant.spiceofindia.constants.Constants
import com.restaurant.spiceofindia.ui.activity.MainActivity
import com.restaurant.spiceofindia.ui.activity.SelectionAcitivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    @Test
    fun eachBranchButtonSetsItsBranchAndOpensTheMainScreen() {
        // Each button sets Constants.RES_CODE to its code, 1 to 3, and starts MainActivity. A
        // fresh SelectionAcitivity for each button keeps the started intents apart.
        for ((button, code) in listOf(R.id.clonsillaButton to 1, R.id.williumButton to 2, R.id.swordsButton to 3)) {
            val selection = Robolectric.buildActivity(SelectionAcitivity::class.java).setup().get()
            selection.findViewById<TextView>(button).performClick()
            assertEquals(code, Constants.RES_CODE)
            assertEquals(MainActivity::class.java.name, shadowOf(selection).nextStartedActivity.component!!.className)
        }
        // This is checked after the loop, so SIGNOUT_URL reflects the last button's branch.
        assertEquals("http://restaurant.example/onlineorder/signout.php", Constants.SIGNOUT_URL)
    }

    @Test
    fun bottomNavigationSwitchesEveryDestinationWithTheTitle() {
        val main = chooseBranch(R.id.williumButton)
        val destinations = listOf(R.id.orderFragment to "Order", R.id.reserveFragment to "Reserve",
            R.id.callFragment to "Call", R.id.contactFragment to "Contact", R.id.homeFragment to "Home")
        // Home is last, so each destination is reached from another one, ending with a return to
        // the start.
        for ((id, title) in destinations) {
            main.open(id)
            assertEquals(id, main.findNavController(R.id.fragNavHost).currentDestination!!.id)
            assertEquals(title, main.supportActionBar!!.title.toString())
        }
        val notifications = main.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel must exist once MainActivity is up.
        assertNotNull(notifications.getNotificationChannel(main.getString(R.string.default_notification_channel_id)))
    }

    @Test
    fun theNoInternetDialogShowsWhileOfflineAndGoesWhenOnline() {
        val main = chooseBranch(R.id.clonsillaButton)
        // The current network is kept so it can be restored afterwards.
        val network = connectivityManager.activeNetworkInfo
        setNetwork(null)
        // Each broadcast is followed by idling the main looper, so the receiver runs before the
        // dialog is checked.
        main.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        setNetwork(network)
        main.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        shadowOf(Looper.getMainLooper()).idle()
        // The same dialog must be dismissed once the network is back.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}
