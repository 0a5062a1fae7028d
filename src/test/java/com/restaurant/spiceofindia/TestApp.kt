package com.restaurant.spiceofindia

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.restaurant.spiceofindia.ui.activity.MainActivity
import com.restaurant.spiceofindia.ui.activity.SelectionAcitivity
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import restaurant.api.RestaurantApiStub

/** The stand-in API, started once, with the app's setting pointing at it. */
val api: RestaurantApiStub by lazy {
    RestaurantApiStub().also { System.setProperty("spiceofindia.api.url", it.url) }
}

/** Starts the app as a user does: the launcher screen, then the branch's button. */
fun chooseBranch(button: Int): ActivityController<MainActivity> {
    api
    val selection = Robolectric.buildActivity(SelectionAcitivity::class.java).setup().get()
    selection.findViewById<android.view.View>(button).performClick()
    return Robolectric.buildActivity(MainActivity::class.java, shadowOf(selection).nextStartedActivity).setup()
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

fun setOnline(online: Boolean) {
    val manager = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    shadowOf(manager).setActiveNetworkInfo(if (online) manager.activeNetworkInfo else null)
}

fun <T : Activity> Activity.nextStarted(): Class<*>? =
    shadowOf(this).nextStartedActivity?.component?.className?.let { Class.forName(it) }
