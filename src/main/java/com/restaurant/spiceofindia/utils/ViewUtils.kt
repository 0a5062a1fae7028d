/*
 * Two UI helpers: a titled message dialog whose OK button only dismisses it, and a long toast on
 * any Context.
 */
package com.restaurant.spiceofindia.utils

import android.content.Context
import android.widget.Toast
import androidx.appcompat.app.AlertDialog

fun alartDilog(context: Context, title: String, message: String) {
    AlertDialog.Builder(context)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(android.R.string.ok, null)
        .show()
}

fun Context.toast(message: String) = Toast.makeText(this, message, Toast.LENGTH_LONG).show()
