/*
 * Lets the user pick one of three restaurant branches before the main screen opens. Each button
 * writes that branch's values into the mutable fields of Constants: the preference file name, a
 * numeric code, the phone number, the manager email, the about text, the server endpoints and the
 * map coordinates. It then starts MainActivity and finishes itself. Code that reads Constants
 * later sees whichever branch was chosen last, so these fields must be set before MainActivity is
 * created.
 */
package com.restaurant.spiceofindia.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import com.restaurant.spiceofindia.R
import com.restaurant.spiceofindia.constants.Constants
import com.restaurant.spiceofindia.constants.SwordsConstants
import com.restaurant.spiceofindia.constants.WilliamsConstant

class SelectionAcitivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_seclection_acitivity)

        // Switches PREF_NAME between two values each time this screen is created; every button
        // below replaces it before MainActivity starts.
        if (Constants.PREF_NAME == "INFORMATION"){
            Constants.PREF_NAME = "INFORMATIONN"
        }else{
            Constants.PREF_NAME = "INFORMATION"
        }

        // All fields are assigned before startActivity because MainActivity.onCreate opens the
        // preference file named by PREF_NAME.
        findViewById<AppCompatButton>(R.id.clonsillaButton).setOnClickListener {
            Constants.PREF_NAME = "CLONSILLA"
            // RES_CODE is 1, 2 or 3, one value per branch.
            Constants.RES_CODE = 1
            Constants.NUMBER = "0035310000001"
            Constants.MANAGER_EMAIL = "branch1@restaurant.example"
            // Only this branch has its about text written inline; the other two take it from
            // WilliamsConstant and SwordsConstants.
            Constants.ABOUT_DATA ="The most popular Indian cuisine in Sampletown. The cuisine of South Asia is explored by our chefs, allowing you to experience tastes and techniques covering thousands of miles, resulting from years of perfecting.\n" +
                    "Saffron Garden brings the finest traditional Indian curries from all corners of India retaining the classic recipes and enhancing the offering with many exclusive dishes to reflect the changing food trend in contemporary dining.\n" +
                    "We have a fantastic range of innovative and creative dishes and desert with an extensive range of appetisers to complement your dining experience."
            // This endpoint ends in "?" so that callers can append query parameters to it
            // directly; the other endpoints do not.
            Constants.API_LOGIN_URL = "https://restaurant.example/OnlineColon/apilogin.php?"
            Constants.ORDER_ONLINE_BASE_URL = "http://restaurant.example/OnlineColon/onlineorder.php"
            Constants.LOGIN_URL = "http://restaurant.example/OnlineColon/login.php"
            Constants.REGISTRATION_URL = "http://restaurant.example/OnlineColon/registration.php"
            Constants.SIGNOUT_URL = "http://restaurant.example/OnlineColon/signout.php"
            // Coordinates are kept as strings, so any code that uses them must parse them first.
            Constants.MAP_LAT = "53.100000"
            Constants.MAP_LONG = "-6.100000"
            val intent= Intent(this,MainActivity::class.java)
            startActivity(intent)
            // Finishing removes this picker from the back stack, so pressing Back in MainActivity
            // does not return here.
            finish()
        }

        // Same sequence for the second branch; only the values and the path segment of the
        // endpoints differ.
        findViewById<AppCompatButton>(R.id.williumButton).setOnClickListener {
            Constants.PREF_NAME = "WILLIAM"
            Constants.RES_CODE = 2
            Constants.NUMBER = "0035310000002"
            Constants.MANAGER_EMAIL = "branch2@restaurant.example"
            Constants.ABOUT_DATA =  WilliamsConstant.ABOUT
            Constants.API_LOGIN_URL = "https://restaurant.example/onlinewilliam/apilogin.php?"
            Constants.ORDER_ONLINE_BASE_URL = "http://restaurant.example/onlinewilliam/onlineorder.php"
            Constants.LOGIN_URL = "http://restaurant.example/onlinewilliam/login.php"
            Constants.REGISTRATION_URL = "http://restaurant.example/onlinewilliam/registration.php"
            Constants.SIGNOUT_URL = "http://restaurant.example/onlinewilliam/signout.php"
            Constants.MAP_LAT = "53.200000"
            Constants.MAP_LONG = "-6.200000"
            val intent= Intent(this@SelectionAcitivity,MainActivity::class.java)
            startActivity(intent)
            finish()
        }

        findViewById<AppCompatButton>(R.id.swordsButton).setOnClickListener {
            // The value is used as a preference file name, so changing its spelling would point
            // this branch at a new, empty file and lose its stored login.
            Constants.PREF_NAME = "SOWRDS"
            Constants.RES_CODE = 3
            Constants.NUMBER = "0035310000003"
            Constants.MANAGER_EMAIL = "branch3@restaurant.example"
            Constants.ABOUT_DATA = SwordsConstants.ABOUT
            Constants.API_LOGIN_URL = "https://restaurant.example/onlineorder/apilogin.php?"
            Constants.ORDER_ONLINE_BASE_URL = "http://restaurant.example/onlineorder/onlineorder.php"
            Constants.LOGIN_URL = "http://restaurant.example/onlineorder/login.php"
            Constants.REGISTRATION_URL = "http://restaurant.example/onlineorder/registration.php"
            Constants.SIGNOUT_URL = "http://restaurant.example/onlineorder/signout.php"
            Constants.MAP_LAT = "53.300000"
            Constants.MAP_LONG = "-6.300000"
            // Same launch-and-finish step as the other two buttons.
            val i = Intent(this@SelectionAcitivity,MainActivity::class.java)
            startActivity(i)
            finish()
        }

    }
}
