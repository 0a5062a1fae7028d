/*
 * Fixed settings for the branch whose paths use the "onlinewilliam" segment, read as
 * WilliamsConstant.NAME. Only this class adds an ADDRESS block and an OpenHour schedule. RES_NAME,
 * RES_CODE, PREF_NAME and ABOUT are var and shared process-wide; everything else is compile-time
 * const.
 */
package com.restaurant.spiceofindia.constants

class WilliamsConstant {

    companion object {
        const val BASE_URL: String = "http://restaurant.example/"
        var RES_NAME: String = ""
        var RES_CODE: Int = 0
        const val LAUNCH_TIME: String = "LAUNCH_TIME"
        const val FETCH_DATA = "onlinewilliam/app_YOUR_API_KEY/mob_api.php/records/frontenddata"
        const val LOGIN = "onlinewilliam/app_YOUR_API_KEY/api.php/records/register"
        const val USER_ID = "USER_EMAIL"
        const val USER_PASSWORD = "PASSWORD"
        const val TEL_NO = "TEL_NO"
        const val RESTURENT_TIME = "RESTURENT_TIME"
        const val RESTURENT_EMAIL = "RESTURENT_EMAIL"
        const val RESTURENT_INFO = "RESTURENT_INFO"
        const val API_LOGIN_URL = "http://restaurant.example/onlinewilliam/apilogin.php?"
        const val REGISTER = "onlinewilliam/apiregister.php"
        /**
         * Holds only a path, with no scheme or host, unlike the absolute LOGIN_URL and SIGNOUT_URL
         * beside it. Prefixing it with BASE_URL gives a full address.
         */
        const val ORDER_ONLINE_BASE_URL = "onlinewilliam/onlineorder.php"
        const val LOGIN_URL = "http://restaurant.example/onlinewilliam/login.php"
        const val SIGNOUT_URL = "http://restaurant.example/onlinewilliam/signout.php"
        const val REGISTRATION_URL = "http://restaurant.example/onlinewilliam/registration.php"
        const val RESERVE_EMAIL_END_POINT = "onlinewilliam/send_email.php"
        var PREF_NAME: String = "INFORMATION"
        const val NUMBER: String = "0035310000003"
        const val MANAGER_EMAIL: String = "manager3@restaurant.example"
        /**
         * Real \n escapes split it into five lines, with the third blank. The values of NUMBER and
         * MANAGER_EMAIL are repeated here as literal text, so editing those constants leaves this
         * block unchanged.
         */
        const val ADDRESS: String = "1 Example Street,\nExample City\n\nTel: 0035310000003\nEmail : manager3@restaurant.example"
        var ABOUT: String = "The most popular Indian cuisine in William Street, Dublin, Ireland. The cuisine of South Asia is explored by our chefs, allowing you to experience tastes and techniques covering thousands of miles, resulting from years of perfecting.\n" +
                "Saffron House brings the finest traditional Indian curries from all corners of the country retaining the classic recipes and enhancing the offering with many exclusive dishes to reflect the changing food trend in contemporary dining. We have a fantastic range of innovative and creative dishes and desert with an extensive range of appetisers to complement your dining experience."

        /**
         * Each \\n stores a literal backslash followed by n, not a newline, so the seven day
         * entries and the closing note are separated by these two-character markers.
         */
        const val OpenHour = "Sunday: 1:00pm - 11:00pm\\nMonday: 12:00pm - 11:00pm\\nTuesday: 12:00pm - 11:00pm\\nWednesday: 12:00pm - 11:00pm\\nThursday: 12:00pm - 11:00pm\\nFriday: 12:00pm - 11:00pm\\nSaturday: 12:00pm - 11:00pm\\n\\nINCLUDING BANK HOLIDAYS"

        const val MAP_LAT = "53.342770"
        const val MAP_LONG = "-6.262270"

        const val ORBIT_TWITTER = "https://twitter.com/examplestudio/"
        const val ORBIT_FACEBOOK = "https://www.facebook.com/ExampleStudio/"
    }
}
