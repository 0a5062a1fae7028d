/*
 * Both are IOExceptions, so one IOException handler catches either alike.
 */
package com.restaurant.spiceofindia.utils

import java.io.IOException

class ApiException(message: String) : IOException(message)

class NoInternetException(message: String) : IOException(message)
