/*
 * Defines the Retrofit HTTP contract for the app's backend. Each method maps to one endpoint path,
 * and its arguments fill path segments, query parameters, form fields or headers. The companion
 * builds implementations with Retrofit and Gson, one rooted at the app API path and one at the
 * messaging path. Both return this same interface, so every method can be called on either
 * instance, and only the base URL decides which server path a request reaches. Methods returning
 * Call run only when the caller executes or enqueues them, while the suspend methods run when
 * awaited inside a coroutine.
 */
package app.norvinia.network

import app.norvinia.models.AnonymUserResponse
import app.norvinia.models.Category
import app.norvinia.models.CryptoResponse
import app.norvinia.models.Game
import app.norvinia.models.GameResponse
import app.norvinia.models.GameReviewResponse
import app.norvinia.models.RelatedGamesResponse
import app.norvinia.models.RemoteSettings
import app.norvinia.models.SimpleResponse
import app.norvinia.models.User
import app.norvinia.models.UserTimePlayingResponse
import app.norvinia.models.UsersStatus

import retrofit2.Call
import retrofit2.Response
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiInterface {
    @POST("settings")
    fun getRemoteSettings(): Call<RemoteSettings>

    @GET("categories")
    fun getCategories(): Call<List<Category>>

    /**
     * The page goes into the path and lang into the query string, so getGames(2, "en") requests
     * games/2?lang=en relative to the base URL.
     */
    @GET("games/{page}")
    fun getGames(@Path("page") page: Int, @Query("lang") lang: String): Call<GameResponse>

    /**
     * Returning Response means a non-2xx status does not throw, so the caller must check
     * isSuccessful and the body itself; network failures still throw from the suspend call.
     */
    @GET("related/{limit}")
    suspend fun getRelatedGames(
        @Path("limit") limit: Int,
        @Query("lang") lang: String,
        @Query("categories") categories: String,
        @Query("except") except: Int
    ): Response<RelatedGamesResponse>

    /**
     * This sends the same data as getGames, but as a POST form body. Because it returns the body
     * type directly, Retrofit throws HttpException on a non-2xx status, so callers need to catch
     * it.
     */
    @FormUrlEncoded
    @POST("games/{page}")
    suspend fun getGamesV2(@Path("page") page: Int, @Field("lang") lang: String): GameResponse

    @FormUrlEncoded
    @POST("category/{category}/{page}")
    fun getCategoryGames(
        @Path("category") category: Int,
        @Path("page") page: Int,
        @Field("lang") lang: String
    ): Call<GameResponse>

    @FormUrlEncoded
    @POST("game/{id}")
    fun getGame(@Path("id") id: Int, @Field("lang") lang: String): Call<Game>

    /**
     * All three values go in the form body and none in the path, so paging for search is
     * controlled only by the page field.
     */
    @FormUrlEncoded
    @POST("search")
    fun searchGames(
        @Field("page") page: Int,
        @Field("lang") lang: String,
        @Field("query") query: String
    ): Call<GameResponse>

    /**
     * The first argument is sent under the onesignal_id field even though its parameter is named
     * status.
     */
    @FormUrlEncoded
    @POST("new-user-anonym")
    fun newAnonymUser(
        @Field("onesignal_id") status: String,
        @Field("key") key: String
    ): Call<AnonymUserResponse>

    @FormUrlEncoded
    @POST("new-user")
    fun newUser(
        @Field("google_id") googleId: String,
        @Field("onesignal_id") onesignalId: String,
        @Field("name") name: String,
        @Field("image_url") imageUrl: String
    ): Call<User>

    @FormUrlEncoded
    @POST("v2/new-user")
    fun newUserV2(
        @Field("anonym_id") anonym_id: String? = null,
        @Field("google_id") googleId: String,
        @Field("onesignal_id") onesignalId: String,
        @Field("name") name: String,
        @Field("image_url") imageUrl: String,
        @Field("key") key: String
    ): Call<User>

    /**
     * This posts the integrity token to the theme endpoint and parses the reply as CryptoResponse.
     */
    @FormUrlEncoded
    @POST("theme")
    fun getCryptoKey(@Field("integrity_token") key: String): Call<CryptoResponse>

    @FormUrlEncoded
    @POST("user")
    fun getUser(@Field("google_id") googleId: String): Call<User>

    @FormUrlEncoded
    @POST("add-rate")
    fun addRate(
        @Field("google_id") googleId: String,
        @Field("game_id") gameId: Int,
        @Field("comment") comment: String,
        @Field("stars") stars: Int
    ): Call<SimpleResponse>

    @FormUrlEncoded
    @POST("get-rates")
    fun getRates(@Field("google_id") googleId: String, @Field("game_id") gameId: Int): Call<GameReviewResponse>

    @FormUrlEncoded
    @POST("delete-rate")
    fun deleteRate(@Field("google_id") googleId: String, @Field("game_id") gameId: Int): Call<SimpleResponse>
    /**
     * With Call<Void> the response body is ignored, so the caller learns only whether the request
     * succeeded and its HTTP status.
     */
    @FormUrlEncoded
    @POST("delete-account")
    fun deleteAccount(@Field("google_id") googleId: String): Call<Void>

    @FormUrlEncoded
    @POST("view")
    fun setView(@Field("id_x") id: Int): Call<Void>

    /**
     * The Boolean is form-encoded through its string form, so the server receives "true" or
     * "false".
     */
    @FormUrlEncoded
    @POST("update-user")
    fun updateUser(
        @Field("google_id") googleId: String,
        @Field("period") period: String,
        @Field("active") active: Boolean
    ): Call<User>

    @FormUrlEncoded
    @POST("update-user-image")
    fun updateUserImage(
        @Field("google_id") googleId: String,
        @Field("image_url") imageUrl: String
    ): Call<SimpleResponse>

    @FormUrlEncoded
    @POST("user-playing-time")
    fun setUserTimePlaying(
        @Field("time") time: Long,
        @Field("key") key: String,
        @Field("google_id") googleId: String
    ): Call<UserTimePlayingResponse>

    @FormUrlEncoded
    @POST("user-online-playing")
    fun setUserOnlineAndPlaying(
        @Field("status") status: Int,
        @Field("key") key: String,
        @Field("google_id") googleId: String,
        @Field("game_id") gameId: Int
    ): Call<Void>

    @FormUrlEncoded
    @POST("user-playing")
    fun setUserPlaying(
        @Field("status") status: Int,
        @Field("key") key: String,
        @Field("google_id") googleId: String
    ): Call<Void>

    @FormUrlEncoded
    @POST("user-online")
    fun setUserOnline(
        @Field("status") status: Int,
        @Field("key") key: String,
        @Field("google_id") googleId: String
    ): Call<Void>

    @FormUrlEncoded
    @POST("user-premium")
    fun setUserPremium(
        @Field("status") status: Int,
        @Field("key") key: String,
        @Field("google_id") googleId: String
    ): Call<Void>

    /**
     * The authorization value is passed on each call and sent as the x-security-key header, while
     * the notification id goes in the form body.
     */
    @FormUrlEncoded
    @POST("notification-click")
    fun registerNotificationClick(
        @Field("notification_id") id: Int,
        @Header("x-security-key") authorization: String
    ): Call<Void>

    @FormUrlEncoded
    @POST("register-token")
    fun registerMessagingToken(
        @Field("device") device: String,
        @Field("lang") lang: String,
        @Field("token") token: String,
        @Header("x-security-key") authorization: String
    ): Call<Void>

    /**
     * The form keys googleId and gameId here are camelCase, unlike the google_id and game_id keys
     * the other endpoints send.
     */
    @FormUrlEncoded
    @POST("download")
    fun registerDownload(
        @Field("identifier") identifier: String,
        @Field("key") key: String,
        @Field("status") status: Int,
        @Field("googleId") googleId: String,
        @Field("gameId") gameId: Int,
    ): Call<Void>

    /**
     * This is a plain GET with no parameters, and the reply is parsed into UsersStatus.
     */
    @GET("users-status")
    fun geUsersStatus(): Call<UsersStatus>

    // Factory methods that create the Retrofit service
    companion object {
        // The system property norvinia.backend (for example http://127.0.0.1:8089) points both
        // bases at another server; without it the code's own host is used.
        private val backend: String get() = System.getProperty("norvinia.backend", "https://api.backend.example")


        // Each call builds a new Retrofit instance and reads backend again, so a change to the
        // system property takes effect on the next create. The base URL must end in a slash,
        // because Retrofit rejects a base without one. The slash also lets relative paths like
        // games/{page} resolve under api/app/.
        fun create(): ApiInterface {
            return retrofit2.Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("$backend/api/app/")
                .build()
                .create(ApiInterface::class.java)
        }

        // Apart from its base path, this is identical to create. For example,
        // registerMessagingToken on this instance posts to the backend's
        // api/messaging/register-token.
        fun messaging(): ApiInterface {
            return retrofit2.Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("$backend/api/messaging/")
                .build()
                .create(ApiInterface::class.java)
        }
    }
}
