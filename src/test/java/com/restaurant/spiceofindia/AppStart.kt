/*
 * Starts the launcher activity under Robolectric and prints each screen as text, then replays the
 * taps named by the tap system property. After each tap it lets pending work settle, follows any
 * explicit activity start to the new screen, and prints again. The printed trace therefore follows
 * navigation across activities.
 */
package com.restaurant.spiceofindia

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The README's start, not a test: the manifest's launcher activity in Robolectric, through the real
 * Application, with the stand-in API running; prints the screen, then taps the views named in
 * -Dtap (ids, comma-separated) one by one and prints each screen after.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        println("stand-in API: ${api.url}")
        val app = RuntimeEnvironment.getApplication()
        var screen = launch(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
        show(screen)
        // An unset or blank property gives no names, so only the first screen is printed. Names
        // are trimmed and looked up as id resources.
        for (name in System.getProperty("tap", "").split(',').filter { it.isNotBlank() }) {
            println("\n-- tap $name")
            screen.findViewById<View>(app.resources.getIdentifier(name.trim(), "id", app.packageName)).performClick()
            settle()
            // Implicit intents, such as a dial request, have no component, so they are printed as
            // action and data instead of launched.
            shadowOf(screen).nextStartedActivity?.let { if (it.component != null) screen = launch(it) else println("intent: ${it.action} ${it.dataString}") }
            settle()
            show(screen)
        }
    }

    private fun launch(intent: android.content.Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()

    private fun show(screen: Activity) {
        println("[${screen.javaClass.simpleName}] ${(screen as? AppCompatActivity)?.supportActionBar?.title ?: screen.title}")
        print(screen.window.decorView, "")
        // Only a dialog that is still showing gets printed. The latest toast persists, so it may
        // show up again on later screens.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let { println("dialog:"); print(it.window!!.decorView, "  ") }
        ShadowToast.getTextOfLatestToast()?.let { println("toast: $it") }
    }

    private fun print(view: View, indent: String) {
        // Returning here skips the whole subtree of a hidden view.
        if (view.visibility != View.VISIBLE) return
        // runCatching covers ids that have no resource entry, such as generated ones.
        val id = if (view.id > 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        when {
            view is TextView && view.text.isNotEmpty() -> println("$indent${id ?: view.javaClass.simpleName}: ${view.text}")
            view is ImageView && id != null && view.background != null -> println("$indent$id: image ${shadowOf(view.background).createdFromResId.let { view.resources.getResourceEntryName(it) }}")
            view is android.webkit.WebView -> println("$indent$id: web page ${shadowOf(view).lastLoadedUrl}")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) print(view.getChildAt(i), indent)
    }
}
