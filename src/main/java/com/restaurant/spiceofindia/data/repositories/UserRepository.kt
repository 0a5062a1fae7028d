/*
 * Sends user login and signup requests to one of three restaurant-specific ApiService endpoints,
 * picked by Constants.RES_CODE. The repository keeps no state besides the injected api. Each
 * branch passes its call to apiRequest, inherited from SafeApiRequest, and returns that result
 * directly to the caller.
 */
package com.restaurant.spiceofindia.data.repositories

import com.restaurant.spiceofindia.constants.Constants
import com.restaurant.spiceofindia.data.network.ApiService
import com.restaurant.spiceofindia.data.network.SafeApiRequest
import com.restaurant.spiceofindia.datamodel.AuthResponse

/**
 * RES_CODE is read again on every call rather than cached in this class.
 */
class UserRepository(private val api: ApiService) : SafeApiRequest() {

    // RES_CODE picks which restaurant's endpoint handles the request
    suspend fun userLogin(email: String?, password: String?): AuthResponse {
        // Only 1 and 2 have their own branches; any other value, such as 0 or 3, falls to else and
        // uses userLoginSwords.
        return when (Constants.RES_CODE) {
            1 -> {
                apiRequest {
                    // The nullable email and password are forwarded as they are; this method does
                    // no null or empty check.
                    api.userLoginClonsila(email, password)
                }
            }
            2 -> {
                apiRequest {
                    api.userLoginWilliams(email, password)
                }
            }
            else -> {
                apiRequest {
                    api.userLoginSwords(email, password)
                }
            }
        }
    }

    /**
     * All three endpoints take the same eleven nullable fields, and the method returns the Int
     * produced by apiRequest for the chosen one.
     */
    suspend fun userSignup(
        email: String?,
        password: String?,
        firstName: String?,
        lastName: String?,
        contactNo: String?,
        addressFirst: String?,
        address2nd: String?,
        state: String?,
        city: String?,
        postcode: String?,
        country: String?
    ): Int {
        // Selection matches userLogin: 1 and 2 map to their own endpoints, and every other value
        // goes to the else branch.
        return when (Constants.RES_CODE) {
            1 -> {
                apiRequest {
                    // The arguments are passed by position in the same order in all three
                    // branches, so changing the parameter order of one ApiService method alone
                    // would swap fields such as state and city without a compile error.
                    api.userSignupClonsilla(
                        email,
                        password,
                        firstName,
                        lastName,
                        contactNo,
                        addressFirst,
                        address2nd,
                        state,
                        city,
                        postcode,
                        country
                    )
                }
            }
            2 -> {
                apiRequest {
                    api.userSignupWilliams(
                        email,
                        password,
                        firstName,
                        lastName,
                        contactNo,
                        addressFirst,
                        address2nd,
                        state,
                        city,
                        postcode,
                        country
                    )
                }
            }
            else -> {
                apiRequest {
                    api.userSignupSwords(
                        email,
                        password,
                        firstName,
                        lastName,
                        contactNo,
                        addressFirst,
                        address2nd,
                        state,
                        city,
                        postcode,
                        country
                    )
                }
            }
        }
    }
}
