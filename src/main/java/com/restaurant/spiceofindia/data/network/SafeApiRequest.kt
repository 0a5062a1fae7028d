/*
 * Runs a Retrofit call and returns its parsed body on success; otherwise it throws ApiException
 * carrying the server's message and the status code.
 */
package com.restaurant.spiceofindia.data.network

import com.restaurant.spiceofindia.utils.ApiException
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response

abstract class SafeApiRequest {
    suspend fun <T: Any> apiRequest(call: suspend () -> Response<T>):T {
        val response = call.invoke()
        if (response.isSuccessful)
            return response.body()!!
        else {
            val error = response.errorBody()?.string()
            val message = StringBuilder()
            try {
                // For an error body {"message":"Not found"} and status 404 the exception text is
                // "Not found\n404"; a body without that key, or one that is not JSON, leaves just
                // "\n404".
                message.append( JSONObject(error).getString("message"))
            } catch (e: JSONException) {

            }
            message.append("\n")
                message.append(response.code().toString())
            throw ApiException(message.toString())
        }
    }
}
