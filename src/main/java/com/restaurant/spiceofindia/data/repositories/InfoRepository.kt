/*
 * Loads restaurant information from one of three ApiService endpoints, chosen by
 * Constants.RES_CODE, and runs the call through the inherited apiRequest wrapper.
 */
package com.restaurant.spiceofindia.data.repositories

import com.restaurant.spiceofindia.constants.Constants
import com.restaurant.spiceofindia.data.network.ApiService
import com.restaurant.spiceofindia.data.network.SafeApiRequest
import com.restaurant.spiceofindia.datamodel.InformationResponse

class InfoRepository(private val api: ApiService) : SafeApiRequest() {

    suspend fun fetchInfo(): InformationResponse {
        // Codes 1 and 2 each pick their own endpoint; any other value, including 0, falls through
        // to the Swords call.
        return when (Constants.RES_CODE) {
            1 -> apiRequest { api.fetch_Info_Clonsilla() }
            2 -> apiRequest { api.fetch_Info_William() }
            else -> apiRequest { api.fetch_Info_Swords() }
        }
    }

}
