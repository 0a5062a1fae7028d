/*
 * Shows a screen whose aboutText view holds the fixed Constants.ABOUT_DATA text, set once when the
 * activity is created.
 */
package com.restaurant.spiceofindia.ui.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.restaurant.spiceofindia.R
import com.restaurant.spiceofindia.constants.Constants

class AboutActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        findViewById<TextView>(R.id.aboutText).text = Constants.ABOUT_DATA
    }
}
