/*
 * Checks that the home and contact screens show the chosen branch's icon, map and fetched texts.
 * It also checks that a failed fetch leaves the fixed about text.
 */
package com.restaurant.spiceofindia

import android.widget.ImageView
import com.restaurant.spiceofindia.constants.Constants
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeContactTest {

    /**
     * Gives the resource id the background drawable was made from, so images are compared by
     * resource.
     */
    private fun ImageView.drawn() = shadowOf(background).createdFromResId

    @Test
    fun homeAndContactShowTheChosenBranchFromTheApi() {
        val swords = chooseBranch(R.id.swordsButton)
        // The fetch is asynchronous, so the test waits for the phone number before reading the
        // other views.
        waitUntil { swords.text(R.id.phoneText) == "0035310000003" }
        assertEquals(R.drawable.icon_swords, swords.findViewById<ImageView>(R.id.homeFragmentIcon).drawn())
        assertEquals("Swords' favourite Indian kitchen: fresh spices, slow-cooked curries.", swords.text(R.id.aboutText))
        swords.open(R.id.contactFragment)
        assertEquals(R.drawable.swords_map, swords.findViewById<ImageView>(R.id.mapImageView).drawn())
        assertEquals(listOf("0035310000003", "swords@restaurant.example", "Mon-Sat: 4:00pm - 11:30pm"),
            listOf(R.id.phoneText, R.id.emailText, R.id.hoursText).map { swords.text(it) })

        val william = chooseBranch(R.id.williumButton)
        waitUntil { william.text(R.id.emailText) == "william@restaurant.example" }
        assertEquals(R.drawable.icon_william, william.findViewById<ImageView>(R.id.homeFragmentIcon).drawn())
    }

    @Test
    fun aFailedFetchKeepsTheBranchAboutText() {
        // With no network the fetch fails, so aboutText keeps Constants.ABOUT_DATA and the phone
        // stays empty.
        setNetwork(null)
        val main = chooseBranch(R.id.clonsillaButton)
        settle()
        assertEquals(Constants.ABOUT_DATA, main.text(R.id.aboutText))
        assertEquals("", main.text(R.id.phoneText))
    }
}
