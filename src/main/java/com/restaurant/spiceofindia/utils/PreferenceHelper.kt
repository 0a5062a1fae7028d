/*
 * Wraps a private SharedPreferences file with typed getters and setters for a launch count, the
 * signed-in credentials and the restaurant's text values. Each value sits under its own Constants
 * key. Writes go through apply(), so they take effect in memory at once and reach disk in the
 * background.
 */
package com.restaurant.spiceofindia.utils

import android.content.Context
import android.content.SharedPreferences
import com.restaurant.spiceofindia.constants.Constants

/**
 * Reads and writes the branch's preferences under the keys that Constants names. Stored
 * credentials of "0" mean the user is signed out, which is also what a fresh install reads.
 */
object PreferenceHelper {

    fun customPreference(context: Context, name: String): SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * putString with null removes the key, so passing null to a setter makes the matching getter
     * return its default again.
     */
    private fun SharedPreferences.put(key: String, value: String?) = edit().putString(key, value).apply()

    fun getLaunch_time(preference: SharedPreferences): Int = preference.getInt(Constants.LAUNCH_TIME, 0)

    fun setLaunch_time(preference: SharedPreferences, time: Int) =
        preference.edit().putInt(Constants.LAUNCH_TIME, time).apply()

    /**
     * The non-null default means a missing key reads "0" rather than null.
     */
    fun getUserEmail(preference: SharedPreferences): String = preference.getString(Constants.USER_ID, "0")!!

    fun setUserEmail(preference: SharedPreferences, email: String) = preference.put(Constants.USER_ID, email)

    fun getPassword(preference: SharedPreferences): String = preference.getString(Constants.USER_PASSWORD, "0")!!

    fun setPassword(preference: SharedPreferences, password: String) = preference.put(Constants.USER_PASSWORD, password)

    /**
     * The restaurant values default to null, so callers must handle a value that was never set.
     */
    fun getResturent_info(preference: SharedPreferences): String? = preference.getString(Constants.RESTURENT_INFO, null)

    fun setResturent_info(preference: SharedPreferences, info: String?) = preference.put(Constants.RESTURENT_INFO, info)

    fun getResturent_tel(preference: SharedPreferences): String? = preference.getString(Constants.TEL_NO, null)

    fun setResturent_tel(preference: SharedPreferences, tel: String?) = preference.put(Constants.TEL_NO, tel)

    fun getResturent_email(preference: SharedPreferences): String? = preference.getString(Constants.RESTURENT_EMAIL, null)

    fun setResturent_email(preference: SharedPreferences, email: String?) = preference.put(Constants.RESTURENT_EMAIL, email)

    fun getResturent_time(preference: SharedPreferences): String? = preference.getString(Constants.RESTURENT_TIME, null)

    fun setResturent_time(preference: SharedPreferences, time: String?) = preference.put(Constants.RESTURENT_TIME, time)
}
