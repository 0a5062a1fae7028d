/*
 * Drives sign-up, login and logout through MainActivity's options menu under Robolectric. It
 * checks the stored credentials, the menu title and the order web view. The helpers chain screens
 * by reading the next activity MainActivity started, so each menu choice must come before the
 * matching next call. Accounts belong to one branch, so the same login fails at another branch.
 */
package com.restaurant.spiceofindia

import android.app.Activity
import android.webkit.WebView
import com.restaurant.spiceofindia.constants.Constants
import com.restaurant.spiceofindia.ui.activity.AboutActivity
import com.restaurant.spiceofindia.ui.activity.LoginActivity
import com.restaurant.spiceofindia.ui.activity.MainActivity
import com.restaurant.spiceofindia.ui.activity.SignupActivity
import com.restaurant.spiceofindia.utils.PreferenceHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AccountTest {

    /**
     * Takes the oldest started intent, asserts that it targets type, and brings that activity to
     * the resumed state with the same intent.
     */
    private fun <T : Activity> MainActivity.next(type: Class<T>): T {
        val intent = shadowOf(this).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /**
     * Leaves address2 empty, which sign-up accepts, and waits for the activity to finish before
     * checking the success toast.
     */
    private fun signUp(email: String) = Robolectric.buildActivity(SignupActivity::class.java).setup().get().run {
        fill(R.id.signupEmail to email, R.id.signupPassword to "pass1", R.id.firstName to "Ann", R.id.lastName to "Lee",
            R.id.contactNumber to "0871234567", R.id.address1 to "1 Main St", R.id.state to "Dublin",
            R.id.city to "Swords", R.id.postcode to "K67", R.id.country to "Ireland")
        findViewById<android.view.View>(R.id.signupButton).performClick()
        waitUntil { isFinishing }
        assertEquals(getString(R.string.signup_done), ShadowToast.getTextOfLatestToast())
    }

    /**
     * Expects a LoginActivity start to be pending already, so callers choose the logout item
     * first. That item opens login while signed out.
     */
    private fun MainActivity.logIn(email: String, password: String) = next(LoginActivity::class.java).apply {
        fill(R.id.loginEmail to email, R.id.loginPassword to password)
        findViewById<android.view.View>(R.id.loginButton).performClick()
    }

    /**
     * The third menu item's title, which is "Login" while signed out and "Logout" while signed in.
     */
    private fun MainActivity.menuItem() = shadowOf(this).optionsMenu.getItem(2).title.toString()

    private fun MainActivity.choose(item: Int) = onOptionsItemSelected(shadowOf(this).optionsMenu.findItem(item))

    @Test
    fun aNewUserSignsUpLogsInAndOutFromTheMenu() {
        val main = chooseBranch(R.id.swordsButton)
        main.open(R.id.orderFragment)
        signUp("ann@example.org")
        // Signing up alone does not sign the user in.
        assertEquals("Login", main.menuItem())
        main.choose(R.id.logout)
        val login = main.logIn("ann@example.org", "pass1")
        waitUntil { login.isFinishing }
        assertEquals("ann@example.org" to "pass1", PreferenceHelper.getUserEmail(preferences()) to PreferenceHelper.getPassword(preferences()))
        assertEquals("Logout", main.menuItem())
        val web = main.findViewById<WebView>(R.id.webView)
        // The order page signs in with the new credentials, with the @ encoded as %40.
        assertEquals("${Constants.API_LOGIN_URL}email=ann%40example.org&password=pass1", shadowOf(web).lastLoadedUrl)

        // Choosing the item while signed in signs out. The stored e-mail returns to "0", and the
        // page loads the sign-out URL, possibly later, hence the wait.
        main.choose(R.id.logout)
        assertEquals("0", PreferenceHelper.getUserEmail(preferences()))
        assertEquals("Login", main.menuItem())
        waitUntil { shadowOf(web).lastLoadedUrl == Constants.SIGNOUT_URL }
    }

    @Test
    fun aLoginIsRefusedForAWrongPasswordAnotherBranchOrAnEmptyField() {
        val swords = chooseBranch(R.id.swordsButton)
        signUp("bob@example.org")
        swords.choose(R.id.logout)
        val wrong = swords.logIn("bob@example.org", "nope")
        waitUntil { ShadowToast.getTextOfLatestToast() == wrong.getString(R.string.login_failed) }
        assertFalse(wrong.isFinishing)
        assertEquals("0", PreferenceHelper.getUserEmail(preferences()))

        val william = chooseBranch(R.id.williumButton)
        william.choose(R.id.logout)
        val elsewhere = william.logIn("bob@example.org", "pass1")
        // Clears the earlier failure toast so the wait cannot pass on it.
        ShadowToast.reset()
        waitUntil { ShadowToast.getTextOfLatestToast() == elsewhere.getString(R.string.login_failed) }
        assertEquals("0", PreferenceHelper.getUserEmail(preferences()))

        william.choose(R.id.logout)
        val empty = william.logIn("", "pass1")
        // An empty field is refused before any request, so no wait is needed.
        assertEquals(empty.getString(R.string.fill_required), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aboutShowsTheBranchAboutText() {
        val main = chooseBranch(R.id.williumButton)
        main.choose(R.id.about)
        assertEquals(Constants.ABOUT_DATA, main.next(AboutActivity::class.java).text(R.id.aboutText))
        assertTrue(Constants.ABOUT_DATA.contains("William Street"))
    }
}
