/*
 * Runs a Retrofit call and returns only whether its status was 2xx, ignoring the body.
 */
package com.restaurant.spiceofindia.data.network

import retrofit2.Response

abstract class RequestHandle {
    suspend fun <T: Any> apiRequest(call: suspend () -> Response<T>): Boolean{
        return  call.invoke().isSuccessful
    }

}
