/*
 * Shared settings read as Constants.NAME. Unlike the per-branch classes, the order and login URLs,
 * NUMBER, MANAGER_EMAIL and the map coordinates are var and start as empty strings, so they hold
 * nothing until some code assigns them.
 */
package com.restaurant.spiceofindia.constants

class Constants {

    companion object {
        const val BASE_URL: String = "http://restaurant.example/"
        var RES_NAME: String = ""
        var RES_CODE: Int = 0
        const val LAUNCH_TIME: String = "LAUNCH_TIME"
        const val FETCH_DATA: String = "onlineorder/app_YOUR_API_KEY/mob_api.php/records/frontenddata"
        const val LOGIN = "onlineorder/app_YOUR_API_KEY/api.php/records/register"
        const val USER_ID = "USER_EMAIL"
        const val USER_PASSWORD = "PASSWORD"
        const val TEL_NO = "TEL_NO"
        const val RESTURENT_TIME = "RESTURENT_TIME"
        const val RESTURENT_EMAIL = "RESTURENT_EMAIL"
        const val RESTURENT_INFO = "RESTURENT_INFO"
        /**
         * Empty until assigned; appending a query to it before then produces only the query text.
         */
        var API_LOGIN_URL =""
        const val REGISTER = "onlineorder/apiregister.php"
        var ORDER_ONLINE_BASE_URL =""
        var LOGIN_URL = ""
        var SIGNOUT_URL = ""
        var REGISTRATION_URL = ""
        const val RESERVE_EMAIL_END_POINT = "onlineorder/send_email.php"
        var PREF_NAME: String = "INFORMATION"
        var NUMBER: String = ""
        var MANAGER_EMAIL: String = ""
        var ABOUT_DATA:String = "welcome"

        var MAP_LAT = ""
        var MAP_LONG = ""
        const val MAP_STRING = "Saffron House"
        const val SPICE_OF_INDIA_FACEBOOK = "https://www.facebook.com/SaffronHouseRestaurant"

        const val ORBIT_TWITTER = "https://twitter.com/examplestudio/"
        const val ORBIT_FACEBOOK = "https://www.facebook.com/ExampleStudio/"
    }
}
