/*
 * Fixed settings for one branch, read as SwordsConstants.NAME from the companion object. The paths
 * share the "onlineorder" segment used by Constants, but here the full URLs are compile-time const
 * rather than runtime-assigned var. RES_NAME, RES_CODE, PREF_NAME and ABOUT are var, so a write to
 * any of them is seen by every reader in the process.
 */
package com.restaurant.spiceofindia.constants

class SwordsConstants {

    companion object {
        const val BASE_URL: String = "http://restaurant.example/"
        var RES_NAME: String = ""
        var RES_CODE: Int = 0
        const val LAUNCH_TIME: String = "LAUNCH_TIME"
        const val FETCH_DATA = "onlineorder/app_YOUR_API_KEY/mob_api.php/records/frontenddata"
        const val LOGIN = "onlineorder/app_YOUR_API_KEY/api.php/records/register"
        const val USER_ID = "USER_EMAIL"
        const val USER_PASSWORD = "PASSWORD"
        const val TEL_NO = "TEL_NO"
        const val RESTURENT_TIME = "RESTURENT_TIME"
        const val RESTURENT_EMAIL = "RESTURENT_EMAIL"
        const val RESTURENT_INFO = "RESTURENT_INFO"
        /**
         * The trailing "?" lets query parameters be appended directly, with no separator to add.
         */
        const val API_LOGIN_URL = "http://restaurant.example/onlineorder/apilogin.php?"
        const val REGISTER = "onlineorder/apiregister.php"
        const val ORDER_ONLINE_BASE_URL = "http://restaurant.example/onlineorder/onlineorder.php"
        const val LOGIN_URL = "http://restaurant.example/onlineorder/login.php"
        const val SIGNOUT_URL = "http://restaurant.example/onlineorder/signout.php"
        const val REGISTRATION_URL = "http://restaurant.example/onlineorder/registration.php"
        const val RESERVE_EMAIL_END_POINT = "onlineorder/send_email.php"
        var PREF_NAME: String = "INFORMATION"
        const val NUMBER: String = "0035310000002"
        const val MANAGER_EMAIL: String = "manager2@restaurant.example"
        /**
         * Unlike the Clonsillas text, \n here is a real newline, so the two paragraphs are split
         * by one line break. Because it is var, it can be replaced at runtime.
         */
        var ABOUT: String= "The most popular Indian cuisine in Swords, Co-Dublin, Ireland. The cuisine of South Asia is explored by our chefs, allowing you to experience tastes and techniques covering thousands of miles, resulting from years of perfecting.\n" +
                "Our chefs have drawn from their clever passion for food to create several contemporary and quite simply, mouth watering dishes, ensuring the Saffron House is a culinary success. The authentic flavours of our creations have been achieved through the use of the finest ingredients and cooking techniques."
        const val MAP_LAT = "53.402440"
        const val MAP_LONG = "-6.153420"

        const val ORBIT_TWITTER = "https://twitter.com/examplestudio/"
        const val ORBIT_FACEBOOK = "https://www.facebook.com/ExampleStudio/"
    }
}
