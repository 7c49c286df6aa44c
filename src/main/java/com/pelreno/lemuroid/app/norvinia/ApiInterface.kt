/*
 * Declares the backend HTTP endpoints for Retrofit, with JSON responses parsed by Gson into the
 * model classes. Most calls POST form-encoded fields and return a Call, which the caller must
 * execute or enqueue. getGamesV2 and getRelatedGames are suspend functions for coroutines. Every
 * route is relative to the base URL set in create, so each one resolves under its api/app prefix.
 */
package com.pelreno.lemuroid.app.norvinia

import com.pelreno.lemuroid.app.norvinia.models.AnonymUserResponse
import com.pelreno.lemuroid.app.norvinia.models.Category
import com.pelreno.lemuroid.app.norvinia.models.Game
import com.pelreno.lemuroid.app.norvinia.models.GameResponse
import com.pelreno.lemuroid.app.norvinia.models.GameReviewResponse
import com.pelreno.lemuroid.app.norvinia.models.RelatedGamesResponse
import com.pelreno.lemuroid.app.norvinia.models.RemoteSettings
import com.pelreno.lemuroid.app.norvinia.models.SimpleResponse
import com.pelreno.lemuroid.app.norvinia.models.User
import com.pelreno.lemuroid.app.norvinia.models.UserTimePlayingResponse
import com.pelreno.lemuroid.app.norvinia.models.UsersStatus

import retrofit2.Call
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface ApiInterface {

    companion object {
        /**
         * Builds a new Retrofit instance and proxy on each call, so callers that want one shared
         * client must keep the returned instance.
         */
        fun create(): ApiInterface {
            val retrofit = Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl("https://api.example/api/app/")
                .build()

            return retrofit.create(ApiInterface::class.java)
        }
    }

    /**
     * Posted with no body; the settings come entirely from the response.
     */
    @POST("settings")
    fun getRemoteSettings() : Call<RemoteSettings>

    @FormUrlEncoded @POST("view")
    fun setView(@Field("id_x") id : Int): Call<Void>

    /**
     * The page number goes into the URL path, while lang and even are sent as form fields; even is
     * sent as true unless the caller passes false.
     */
    @FormUrlEncoded @POST("games/{page}")
    fun getGames(@Path("page") page : Int, @Field("lang") lang : String, @Field("even") even : Boolean = true) : Call<GameResponse>

    /**
     * Uses the same route as getGames but leaves out the even field. Because it returns the body
     * directly, a non-2xx reply surfaces as an exception rather than as a Response.
     */
    @FormUrlEncoded @POST("games/{page}")
    suspend fun getGamesV2(@Path("page") page : Int, @Field("lang") lang : String): GameResponse

    @FormUrlEncoded @POST("game/{id}")
    fun getGame(@Path("id") id : Int, @Field("lang") lang : String) : Call<Game>

    /**
     * Retrofit leaves a null googleId out of the form body instead of sending an empty value.
     */
    @FormUrlEncoded @POST("user")
    fun getUser(@Field("google_id") googleId: String?) : Call<User>

    @GET("categories")
    fun getCategories() : Call<List<Category>>

    @FormUrlEncoded @POST("category/{category}/{page}")
    fun getCategoryGames(@Path("category") category : Int,  @Path("page") page : Int, @Field("lang") lang : String) : Call<GameResponse>

    @GET("users-status")
    fun geUsersStatus() : Call<UsersStatus>

    /**
     * Returns Void, so the caller sees only whether the HTTP call succeeded, with no body to read.
     */
    @FormUrlEncoded @POST("user-online-playing")
    fun setUserOnlineAndPlaying(@Field("status") status : Int, @Field("key") key : String, @Field("google_id") googleId : String, @Field("game_id") gameId : Int ) : Call<Void>

    @FormUrlEncoded @POST("user-online")
    fun setUserOnline(@Field("status") status : Int, @Field("key") key : String, @Field("google_id") googleId : String) : Call<Void>

    @FormUrlEncoded @POST("user-playing")
    fun setUserPlaying(@Field("status") status : Int, @Field("key") key : String, @Field("google_id") googleId : String) : Call<Void>

    @FormUrlEncoded @POST("add-rate")
    fun addRate(@Field("google_id") googleId : String, @Field("game_id") gameId : Int, @Field("comment") comment : String, @Field("stars") stars : Int ) : Call<SimpleResponse>

    @FormUrlEncoded @POST("delete-rate")
    fun deleteRate (@Field("google_id") googleId : String, @Field("game_id") gameId : Int ) : Call<SimpleResponse>

    @FormUrlEncoded @POST("get-rates")
    fun getRates(@Field("google_id") googleId: String?, @Field("game_id") gameId: Int) : Call<GameReviewResponse>

    /**
     * anonym_id defaults to null, so Kotlin callers that omit it send no anonym_id field at all.
     */
    @FormUrlEncoded @POST("v2/new-user")
    fun newUserV2(@Field("anonym_id") anonym_id: String? = null, @Field("google_id") googleId: String?, @Field("onesignal_id") onesignalId: String?, @Field("name") name: String?, @Field("image_url") imageUrl: String?, @Field("key") key: String) : Call<User>

    @FormUrlEncoded @POST("new-user")
    fun newUser(@Field("google_id") googleId: String?, @Field("onesignal_id") onesignalId: String?, @Field("name") name: String?, @Field("image_url") imageUrl: String?) : Call<User>

    /**
     * The value passed as status is sent under the onesignal_id form key.
     */
    @FormUrlEncoded @POST("new-user-anonym")
    fun newAnonymUser(@Field("onesignal_id") status : String, @Field("key") key : String) : Call<AnonymUserResponse>

    @FormUrlEncoded @POST("user-premium")
    fun setUserPremium(@Field("status") status : Int, @Field("key") key : String, @Field("google_id") googleId : String) : Call<Void>

    @FormUrlEncoded @POST("user-playing-time")
    fun setUserTimePlaying(@Field("time") time : Long, @Field("key") key : String, @Field("google_id") googleId : String) : Call<UserTimePlayingResponse>

    @FormUrlEncoded @POST("update-user")
    fun updateUser(@Field("google_id") googleId: String?, @Field("period") period: String, @Field("active") active: Boolean) : Call<User>

    @FormUrlEncoded @POST("delete-account")
    fun deleteAccount(@Field("google_id") googleId: String?) : Call<Void>

    @FormUrlEncoded @POST("update-user-image")
    fun updateUserImage(@Field("google_id") googleId: String, @Field("image_url") imageUrl : String) : Call<SimpleResponse>

    /**
     * Unlike the other listings, search sends page as a form field instead of as a path segment.
     */
    @FormUrlEncoded @POST("search")
    fun searchGames(@Field("page") page : Int, @Field("lang") lang: String, @Field("query") query: String) : Call<GameResponse>

    /**
     * Returns the raw Response, so the caller checks isSuccessful and reads the body itself; HTTP
     * errors do not throw here.
     */
    @FormUrlEncoded @POST("related/{limit}")
    suspend fun getRelatedGames(@Path("limit") limit : Int, @Field("lang") lang: String, @Field("categories") categories: String, @Field("except") except: Int) : Response<RelatedGamesResponse>

    /**
     * Uses the camel-case form keys googleId and gameId, unlike the snake-case keys elsewhere in
     * this interface.
     */
    @FormUrlEncoded @POST("download")
    fun registerDownload(@Field("identifier") identifier: String, @Field("key") key: String, @Field("status") status: Int, @Field("googleId") googleId: String, @Field("gameId") gameId: Int) : Call<Void>
}
