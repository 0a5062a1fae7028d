package com.restaurant.spiceofindia

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.restaurant.spiceofindia.ui.activity.MainActivity
import com.restaurant.spiceofindia.ui.activity.SelectionAcitivity
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import restaurant.api.RestaurantApiStub

/** The stand-in API, started once, with the app's setting pointing at it. */
val api: RestaurantApiStub by lazy {
    RestaurantApiStub().also { System.setProperty("spiceofindia.api.url", it.url) }
}

/** Starts the app as a user does: the launcher screen, then the branch's button. */
fun chooseBranch(button: Int): MainActivity {
    api
    val selection = Robolectric.buildActivity(SelectionAcitivity::class.java).setup().get()
    selection.findViewById<TextView>(button).performClick()
    return Robolectric.buildActivity(MainActivity::class.java, shadowOf(selection).nextStartedActivity).setup().get()
}

fun MainActivity.open(destination: Int) {
    findViewById<BottomNavigationView>(R.id.bottomNavView).selectedItemId = destination
    shadowOf(Looper.getMainLooper()).idle()
}

/** Runs the main looper until the condition holds, while network answers arrive on other threads. */
fun waitUntil(condition: () -> Boolean) {
    repeat(500) {
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(10)
    }
    fail("condition not met in time")
}

/** Gives pending work a moment to finish, where no condition tells that it has. */
fun settle() = repeat(30) {
    shadowOf(Looper.getMainLooper()).idle()
    Thread.sleep(10)
}

fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

fun Activity.fill(vararg fields: Pair<Int, String>) = fields.forEach { (id, text) -> findViewById<TextView>(id).text = text }

val connectivityManager get() = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

/** Takes the device off the network, or puts it back on the network it had. */
fun setNetwork(network: android.net.NetworkInfo?) = shadowOf(connectivityManager).setActiveNetworkInfo(network)

fun preferences() = RuntimeEnvironment.getApplication().getSharedPreferences(com.restaurant.spiceofindia.constants.Constants.PREF_NAME, Context.MODE_PRIVATE)
