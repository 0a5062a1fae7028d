/*
 * Exercises the order page's web view: the URL it loads for stored credentials and RxBus events,
 * and how its page callbacks start activities, publish events or show the alert. It also covers
 * the JavaScript bridge. Events and callbacks are handled through the main looper, so each is
 * followed by idling it before the result is checked.
 */
package com.restaurant.spiceofindia

import android.os.Looper
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import com.restaurant.spiceofindia.adapter.WebAppInterface
import com.restaurant.spiceofindia.constants.Constants
import com.restaurant.spiceofindia.ui.activity.LoginActivity
import com.restaurant.spiceofindia.ui.activity.SignupActivity
import com.restaurant.spiceofindia.utils.PreferenceHelper
import com.restaurant.spiceofindia.utils.RxBus
import com.restaurant.spiceofindia.utils.RxBusEvent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class OrderTest {

    /**
     * Chooses a branch, then opens the order destination.
     */
    private fun orderPage(button: Int) = chooseBranch(button).also { it.open(R.id.orderFragment) }

    private val WebView.loaded get() = shadowOf(this).lastLoadedUrl

    @Test
    fun theOrderPageSignsInWithStoredCredentialsAndOutOnEvents() {
        val main = orderPage(R.id.williumButton)
        val web = main.findViewById<WebView>(R.id.webView)
        // Fresh preferences read "0", so the page first loads the branch's sign-out URL.
        assertEquals("http://restaurant.example/onlinewilliam/signout.php", web.loaded)
        RxBus.publish(RxBusEvent.login(true))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Constants.ORDER_ONLINE_BASE_URL, web.loaded)

        PreferenceHelper.setUserEmail(preferences(), "ann@example.org")
        // The & and + check URL encoding, since they must arrive as %26 and %2B.
        PreferenceHelper.setPassword(preferences(), "se&cret+1")
        // Leaving and reopening rebuilds the fragment, which then reads the stored credentials
        // again. The web view is looked up again for the same reason.
        main.open(R.id.homeFragment)
        main.open(R.id.orderFragment)
        val autoLogin = "https://restaurant.example/onlinewilliam/apilogin.php?email=ann%40example.org&password=se%26cret%2B1"
        assertEquals(autoLogin, main.findViewById<WebView>(R.id.webView).loaded)
        RxBus.publish(RxBusEvent.logout(true))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Constants.SIGNOUT_URL, main.findViewById<WebView>(R.id.webView).loaded)
    }

    @Test
    fun pagesOpenLoginSignupTheAlertOrSignalSignedOut() {
        val main = orderPage(R.id.swordsButton)
        val web = main.findViewById<WebView>(R.id.webView)
        val client = shadowOf(web).webViewClient
        // Created before the callbacks so that the published event is captured.
        val events = RxBus.listen(RxBusEvent.login::class.java).test()
        // A finished sign-out page followed by another page start shows the progress bar.
        client.onPageFinished(web, Constants.SIGNOUT_URL)
        client.onPageStarted(web, "http://restaurant.example/onlineorder/menu.php", null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(android.view.View.VISIBLE, main.findViewById<android.view.View>(R.id.progressBar).visibility)

        client.onPageStarted(web, Constants.LOGIN_URL, null)
        shadowOf(Looper.getMainLooper()).idle()
        val login = shadowOf(main).nextStartedActivity
        // The login start carries a from extra of "order".
        assertEquals(LoginActivity::class.java.name to "order", login.component!!.className to login.getStringExtra("from"))
        client.onPageStarted(web, Constants.REGISTRATION_URL, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SignupActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        client.onPageStarted(web, Constants.SIGNOUT_URL, null)
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one event is expected. The earlier callbacks published none, and the sign-out
        // start publishes login(false).
        events.assertValue(RxBusEvent.login(false))
        client.onPageStarted(web, Constants.ORDER_ONLINE_BASE_URL, null)
        shadowOf(Looper.getMainLooper()).idle()
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("At First please select your order type Delivery/Collection",
            alert.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())

        // A login URL with a query starts no activity, so the match needs the exact URL.
        client.onPageStarted(web, Constants.LOGIN_URL + "?next=1", null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, shadowOf(main).nextStartedActivity)
    }

    @Test
    fun thePageCanShowAToast() {
        // The page's JavaScript reaches WebAppInterface under the name "Android", and its
        // showToast shows the message.
        val web = orderPage(R.id.clonsillaButton).findViewById<WebView>(R.id.webView)
        (shadowOf(web).getJavascriptInterface("Android") as WebAppInterface).showToast("Table for two added")
        assertEquals("Table for two added", ShadowToast.getTextOfLatestToast())
    }
}
