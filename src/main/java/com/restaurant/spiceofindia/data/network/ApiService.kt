/*
 * Declares the Retrofit endpoints for three branches, each reached under its own path prefix
 * (onlineorder, onlinewilliam, OnlineColon) on one shared server: front-end data fetch, login,
 * signup and a reservation email. Callers obtain an implementation through the companion invoke,
 * which wires in NetworkConnectionInterceptor so every request is checked for connectivity before
 * it is sent. Gson turns the JSON responses into the declared types, and the suspend functions
 * must be called from a coroutine.
 */
package com.restaurant.spiceofindia.data.network

import com.restaurant.spiceofindia.datamodel.AuthResponse
import com.restaurant.spiceofindia.datamodel.InformationResponse
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiService {
    /**
     * The three fetch methods differ only in the branch prefix; each is a GET with no parameters
     * whose body is parsed into InformationResponse.
     */
    @GET("onlineorder/app_API_KEY/mob_api.php/records/frontenddata")
    suspend fun fetch_Info_Swords(

    ): Response<InformationResponse>

    @GET("onlinewilliam/app_API_KEY/mob_api.php/records/frontenddata")
    suspend fun fetch_Info_William(

    ): Response<InformationResponse>

    @GET("OnlineColon/app_API_KEY/mob_api.php/records/frontenddata")
    suspend fun fetch_Info_Clonsilla(

    ): Response<InformationResponse>

    /**
     * Login is a GET with the username sent as the filter query parameter and the password as its
     * own parameter; a null argument leaves that parameter out of the URL, and the body is parsed
     * into AuthResponse.
     */
    @GET("onlineorder/app_API_KEY/api.php/records/register")
    suspend fun userLoginSwords(
        @Query("filter")username: String?,
        @Query("password")password: String?

    ): Response<AuthResponse>

    @GET("onlinewilliam/app_API_KEY/api.php/records/register")
    suspend fun userLoginWilliams(
        @Query("filter")username: String?,
        @Query("password")password: String?

    ): Response<AuthResponse>

    @GET("OnlineColon/app_API_KEY/api.php/records/register")
    suspend fun userLoginClonsila(
        @Query("filter")username: String?,
        @Query("password")password: String?

    ): Response<AuthResponse>




    /**
     * Signup posts a form-encoded body of eleven fields, and Gson reads the reply as a single
     * integer; a null argument leaves that field out of the form. The same shape repeats for the
     * other two branches.
     */
    @FormUrlEncoded
    @POST("onlineorder/apiregister.php")
    suspend fun userSignupSwords(
            @Field("email")email: String?,
            @Field("password")password: String?,
            @Field("fname")fname: String?,
            @Field("lname")lname: String?,
            @Field("contact_number")contact_number: String?,
            @Field("b_address1")b_address1: String?,
            @Field("b_address2")b_address2: String?,
            @Field("b_state")b_state: String?,
            @Field("b_city")b_city: String?,
            @Field("b_postcode")b_postcode: String?,
            @Field("b_country")b_country: String?
    ): Response<Int>

    @FormUrlEncoded
    @POST("onlinewilliam/apiregister.php")
    suspend fun userSignupWilliams(
            @Field("email")email: String?,
            @Field("password")password: String?,
            @Field("fname")fname: String?,
            @Field("lname")lname: String?,
            @Field("contact_number")contact_number: String?,
            @Field("b_address1")b_address1: String?,
            @Field("b_address2")b_address2: String?,
            @Field("b_state")b_state: String?,
            @Field("b_city")b_city: String?,
            @Field("b_postcode")b_postcode: String?,
            @Field("b_country")b_country: String?
    ): Response<Int>

    @FormUrlEncoded
    @POST("OnlineColon/apiregister.php")
    suspend fun userSignupClonsilla(
            @Field("email")email: String?,
            @Field("password")password: String?,
            @Field("fname")fname: String?,
            @Field("lname")lname: String?,
            @Field("contact_number")contact_number: String?,
            @Field("b_address1")b_address1: String?,
            @Field("b_address2")b_address2: String?,
            @Field("b_state")b_state: String?,
            @Field("b_city")b_city: String?,
            @Field("b_postcode")b_postcode: String?,
            @Field("b_country")b_country: String?
    ): Response<Int>



    /**
     * The reservation request posts the booking details as form fields, plus a submit flag that
     * Retrofit sends as the text true or false; the method returns nothing to the caller.
     */
    @FormUrlEncoded
    @POST("onlineorder/send_email.php")
    suspend fun reservebyEmailSwords(
            @Field ("Name") name: String?,
            @Field ("Tel") telephone: String?,
            @Field ("Email") email: String?,
            @Field("People")people: String?,
            @Field("DateRequired") dateRequired: String?,
            @Field("Time") Time: String?,
            @Field("comment") comment: String?,
            @Field("submit") submit: Boolean
    ): Unit

    @FormUrlEncoded
    @POST("onlinewilliam/send_email.php")
    suspend fun reservebyEmailWilliams(
            @Field ("Name") name: String?,
            @Field ("Tel") telephone: String?,
            @Field ("Email") email: String?,
            @Field("People")people: String?,
            @Field("DateRequired") dateRequired: String?,
            @Field("Time") Time: String?,
            @Field("comment") comment: String?,
            @Field("submit") submit: Boolean
    ): Unit

    @FormUrlEncoded
    @POST("OnlineColon/send_email.php")
    suspend fun reservebyEmailClonsilla(
            @Field ("Name") name: String?,
            @Field ("Tel") telephone: String?,
            @Field ("Email") email: String?,
            @Field("People")people: String?,
            @Field("DateRequired") dateRequired: String?,
            @Field("Time") Time: String?,
            @Field("comment") comment: String?,
            @Field("submit") submit: Boolean
    ): Unit

    companion object {
        /**
         * Lets callers write ApiService(interceptor); each call builds a fresh OkHttp client and
         * Retrofit instance, so a caller that wants one shared service should keep the returned
         * object.
         */
        operator fun invoke(
            networkConnectionInterceptor: NetworkConnectionInterceptor

        ): ApiService {
            // Adding the interceptor here puts the connectivity check in front of every request
            // this service makes, so an offline device gets NoInternetException instead of a
            // network attempt.
            val okHttpClient = OkHttpClient.Builder()
                .addInterceptor(networkConnectionInterceptor)
                .build()
            // The endpoint paths above have no leading slash, so they resolve under the base URL's
            // path.
            return Retrofit.Builder()
                .client(okHttpClient)
                // The system property points the app at another server, such as the stand-in API of stubs/
                .baseUrl(System.getProperty("spiceofindia.api.url") ?: "https://restaurant-api.example/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService::class.java)
        }
    }
}
