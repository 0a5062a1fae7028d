/*
 * Holds one branch's fixed settings as companion-object members, read as ClonsillasConstants.NAME
 * without an instance. Most are compile-time const strings. RES_NAME, RES_CODE and PREF_NAME are
 * var, so they are mutable process-wide state, and a write from anywhere is seen by every reader.
 */
package com.restaurant.spiceofindia.constants

class ClonsillasConstants {

    companion object {
        const val BASE_URL: String = "http://restaurant.example/"
        var RES_NAME: String = ""
        var RES_CODE: Int = 0
        const val LAUNCH_TIME: String = "LAUNCH_TIME"
        /**
         * Relative paths with no leading slash; BASE_URL ends in one, so BASE_URL + FETCH_DATA
         * joins them with exactly one slash.
         */
        const val FETCH_DATA = "OnlineColon/app_YOUR_API_KEY/mob_api.php/records/frontenddata"
        const val LOGIN = "OnlineColon/app_YOUR_API_KEY/api.php/records/register"
        const val USER_ID = "USER_EMAIL"
        const val USER_PASSWORD = "PASSWORD"
        const val TEL_NO = "TEL_NO"
        const val RESTURENT_TIME = "RESTURENT_TIME"
        const val RESTURENT_EMAIL = "RESTURENT_EMAIL"
        const val RESTURENT_INFO = "RESTURENT_INFO"
        /**
         * Ends in "?", so query parameters can be appended directly after it.
         */
        const val API_LOGIN_URL = "http://restaurant.example/OnlineColon/apilogin.php?"
        const val REGISTER = "OnlineColon/apiregister.php"
        const val ORDER_ONLINE_BASE_URL = "http://restaurant.example/OnlineColon/onlineorder.php"
        const val LOGIN_URL = "http://restaurant.example/OnlineColon/login.php"
        const val SIGNOUT_URL = "http://restaurant.example/OnlineColon/signout.php"
        const val REGISTRATION_URL = "http://restaurant.example/OnlineColon/registration.php"
        const val RESERVE_EMAIL_END_POINT = "OnlineColon/send_email.php"
        /**
         * The leading \" adds a literal quote character. Each \\r\\n yields the four characters
         * backslash, r, backslash, n, not a line break. All the + pieces are constants, so the
         * joined result is still const.
         */
        const val ABOUT = "\"The most popular Indian cuisine in Clonsilla, Dublin-15, Ireland. The cuisine of South Asia is explored by our chefs, allowing you to experience tastes and techniques covering thousands of miles, resulting from years of perfecting.\\r\\n" +
                "Saffron House brings the finest traditional Indian curries from all corners of the country retaining the classic recipes and enhancing the offering with many exclusive dishes to reflect the changing food trend in contemporary dining.\\r\\n" +
                "We have a fantastic range of innovative and creative dishes and desert with an extensive range of appetisers to complement your dining experience."

        var PREF_NAME: String = "INFORMATION"
        const val NUMBER: String = "0035310000001"
        const val MANAGER_EMAIL: String = "manager1@restaurant.example"

        const val MAP_LAT = "53.382890"
        const val MAP_LONG = "-6.418610"

        const val ORBIT_TWITTER = "https://twitter.com/examplestudio/"
        const val ORBIT_FACEBOOK = "https://www.facebook.com/ExampleStudio/"
    }
}
