/*
 * Submits a table reservation through one of three ApiService calls chosen by Constants.RES_CODE.
 * The caller's nullable fields are passed on unchanged, with a trailing true flag.
 */
package com.restaurant.spiceofindia.data.repositories

import com.restaurant.spiceofindia.constants.Constants
import com.restaurant.spiceofindia.data.network.ApiService
import com.restaurant.spiceofindia.data.network.RequestHandle

class Repository(private val api: ApiService) : RequestHandle() {

    // Sends the reservation to the restaurant selected by RES_CODE
    suspend fun reserveTable(
        name: String?, tel: String?, email: String?, people: String?,
        dateRequired: String?, time: String?, comment: String?
    ): Boolean {

        // RES_CODE is read on each call, so changing it redirects the next reservation. Any value
        // other than 1 or 2 goes to the Swords endpoint.
        if (Constants.RES_CODE == 1) {
            api.reservebyEmailClonsilla(
                name,
                tel,
                email,
                people,
                dateRequired,
                time,
                comment,
                true
            )
        } else if (Constants.RES_CODE == 2) {
            api.reservebyEmailWilliams(
                name,
                tel,
                email,
                people,
                dateRequired,
                time,
                comment,
                true
            )
        } else {
            api.reservebyEmailSwords(
                name,
                tel,
                email,
                people,
                dateRequired,
                time,
                comment,
                true
            )
        }
        // True only means the chosen call returned without throwing: its response is discarded, so
        // failures reach the caller only as exceptions.
        return true
    }
}
