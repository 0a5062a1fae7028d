/*
 * Checks that a reservation is mailed to the branch as a fixed-format message and that a missing
 * name or a down server sends nothing. It also checks that the call screen dials the branch
 * number.
 */
package com.restaurant.spiceofindia

import android.content.Intent
import com.restaurant.spiceofindia.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ReserveCallTest {

    /**
     * Fills all seven fields, the optional comment included.
     */
    private fun MainActivity.reserve(name: String) {
        open(R.id.reserveFragment)
        fill(R.id.reserveName to name, R.id.reserveTel to "0861112222", R.id.reserveEmail to "cara@example.org",
            R.id.reservePeople to "4", R.id.reserveDate to "24/12/2026", R.id.reserveTime to "19:30",
            R.id.reserveComment to "Window table")
        findViewById<android.view.View>(R.id.reserveButton).performClick()
    }

    @Test
    fun aReservationReachesTheBranchOutboxAndAnEmptyNameSendsNothing() {
        val main = chooseBranch(R.id.clonsillaButton)
        // The api records sent mail per key, so counting before and after shows that exactly one
        // message was added.
        val outbox = api.outbox.getValue("OnlineColon")
        val before = outbox.size
        main.reserve("Cara")
        waitUntil { ShadowToast.getTextOfLatestToast() == main.getString(R.string.reserve_sent) }
        assertEquals(before + 1, outbox.size)
        assertEquals("To: clonsilla@restaurant.example\nSubject: Table reservation\n\nName: Cara\nTel: 0861112222\n" +
            "Email: cara@example.org\nPeople: 4\nDateRequired: 24/12/2026\nTime: 19:30\ncomment: Window table", outbox.last())

        // The empty name is refused before any send, so the count stays unchanged without waiting.
        main.reserve("")
        assertEquals(main.getString(R.string.fill_required), ShadowToast.getTextOfLatestToast())
        assertEquals(before + 1, outbox.size)
    }

    @Test
    fun aReservationFailsWhenTheServerIsDown() {
        // Reading api first sets it up before the URL property is replaced. The finally block
        // restores the property so later tests reach the api again.
        api
        System.setProperty("spiceofindia.api.url", "http://127.0.0.1:9/")
        try {
            val main = chooseBranch(R.id.clonsillaButton)
            main.reserve("Cara")
            waitUntil { ShadowToast.getTextOfLatestToast() == main.getString(R.string.reserve_failed) }
        } finally {
            System.setProperty("spiceofindia.api.url", api.url)
        }
    }

    @Test
    fun callShowsTheBranchNumberAndDialsIt() {
        val main = chooseBranch(R.id.clonsillaButton)
        main.open(R.id.callFragment)
        assertEquals("0035310000001", main.text(R.id.callNumber))
        // Opening the call screen alone starts the dial intent.
        val dial = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL to "tel:0035310000001", dial.action to dial.dataString)
    }
}
