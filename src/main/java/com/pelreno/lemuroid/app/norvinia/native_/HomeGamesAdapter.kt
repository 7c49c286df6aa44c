/*
 * Shows game cards in a RecyclerView, with an occasional native ad card mixed in. addGames appends
 * each batch and may splice in one placeholder Game flagged isAds, so adapter positions index the
 * games list directly. getItemViewType reads that flag, and onBindViewHolder then fills a game
 * card from its model or fills an ad card through AdsController. Tapping a game card passes that
 * game as JSON to GameActivity.
 */
package com.pelreno.lemuroid.app.norvinia.native_

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Outline
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.PropertyAccessor
import com.fasterxml.jackson.databind.SerializationFeature
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.nativead.NativeAd
import com.squareup.picasso.Picasso
import com.pelreno.lemuroid.R
import com.pelreno.lemuroid.app.norvinia.AdsController
import com.pelreno.lemuroid.app.norvinia.GameActivity
import com.pelreno.lemuroid.app.norvinia.models.Game
import com.pelreno.lemuroid.common.kotlin.inflate
import com.willy.ratingbar.ScaleRatingBar

/**
 * isHorizontal sizes each card from the screen width, small picks the compact layout, showAds
 * gates ad insertion, and roundToNearest5K switches view counts to the k format.
 */
class HomeGamesAdapter(
    val context: Context,
    val isHorizontal: Boolean = false,
    val showAds: Boolean = true,
    val padding: Dp = 0.dp,
    val small: Boolean = false,
    val roundToNearest5K: Boolean = false
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Counts addGames calls; clearGames leaves it unchanged, so the ad schedule keeps counting
     * across clears.
     */
    private var addedGamesCount: Int = 0
    /**
     * Holds games and ad placeholders in display order, so its indices are the adapter positions.
     */
    val games: ArrayList<Game> = ArrayList()

    fun addGames(games: List<Game>) {
        // Incremented before addAdsInGames reads it, so the first batch is checked as batch 1.
        addedGamesCount++
        val positionStart = this.games.size
        val gamesWithAds = addAdsInGames(games)
        this.games.addAll(gamesWithAds)
        notifyItemRangeInserted(positionStart, gamesWithAds.size)
    }

    fun clearGames() {
        games.clear()
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Ad placeholders are Game objects with isAds set, so this flag alone decides the card
        // type.
        return if (games[position].isAds) VIEW_TYPE_AD else VIEW_TYPE_GAME
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_TYPE_GAME) {
            if(small){
                GameViewHolder(parent.inflate(R.layout.game_item_list_small, false))
            }else {
                GameViewHolder(parent.inflate(R.layout.game_item_list, false))
            }
        } else {
            AdViewHolder(parent.inflate(R.layout.native_ads_in_game, false))
        }
    }

    fun getScreenWidth(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.widthPixels
    }

    /**
     * Converts using the display density, e.g. 8dp at density 2.0 gives 16f.
     */
    fun dpToPx(context: Context, dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp, context.resources.displayMetrics
        )
    }

    /**
     * Drops the remainder toward zero, then shows thousands: 12345 becomes 10000 and shows +10k,
     * -7000 becomes -5000 and shows -5k, and 0 to 4999 show +0k.
     */
    fun roundToNearest5K(value: Int): String {
        // Truncate toward zero to a multiple of 5000
        val nearestMultiple = (value / 5000) * 5000

        // Return the result with 'k' appended to represent thousands
        if (value < 0)return "-${-nearestMultiple / 1000}k"
        return "+${nearestMultiple / 1000}k"
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_GAME -> {
                val currentGameViewHolder = holder as GameViewHolder
                if (isHorizontal){
                    val paddingPx = dpToPx(context, padding.value).toInt()
                    // Fits 3.3 cards per screen, with padding on both sides of each card plus one
                    // extra pair: at 16px padding on a 1080px screen, (1080 - (3.3*32 + 32)) / 3.3
                    // gives about 285px.
                    val itemW4dth = (getScreenWidth(context) - ((3.3f * (paddingPx * 2)) + paddingPx * 2)) / 3.3f
                    val layoutParams = currentGameViewHolder.container.layoutParams
                    layoutParams.width = itemW4dth.toInt()
                    currentGameViewHolder.container.layoutParams = layoutParams
                }
                currentGameViewHolder.gameViews.text = if(roundToNearest5K) {roundToNearest5K(games[position].views)} else {games[position].views.toString()}
                games[position].let { game ->
                    currentGameViewHolder.gameTitle.text = game.title
                    currentGameViewHolder.gameRatingBar.rating = game.rating.toFloat()
                    // A zero or negative rating shows the no_reviews text; a positive one shows
                    // one decimal, e.g. 3.86 shows 3.9.
                    if (game.rating > 0) {
                        currentGameViewHolder.gameRatingText.text = java.lang.String.format("%.1f", game.rating)
                    } else {
                        currentGameViewHolder.gameRatingText.text = context.getString(R.string.no_reviews)
                    }

                    // Rounds the card corners with a 16px radius; clipToOutline then clips the
                    // cover and the other children to that shape.
                    currentGameViewHolder.container.outlineProvider = object : ViewOutlineProvider() {
                        override fun getOutline(view: View, outline: Outline?) {
                            if (outline != null) {
                                outline.setRoundRect(0, 0, view.width, view.height, 16.0f)
                            }
                        }
                    }
                    currentGameViewHolder.container.clipToOutline = true

                    // The listener captures this position's game, so rebinding a recycled holder
                    // replaces it.
                    currentGameViewHolder.container.setOnClickListener { _ ->
                        openGameDetails(game)
                    }

                    Picasso.get().load(game.logo)
                        .into(currentGameViewHolder.gameCover)
                }

            }

            VIEW_TYPE_AD -> {
                val adViewHolder = holder as AdViewHolder
                adViewHolder.container.outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View, outline: Outline?) {
                        if (outline != null) {
                            outline.setRoundRect(0, 0, view.width, view.height, 16.0f)
                        }
                    }
                }
                adViewHolder.container.clipToOutline = true

                // The callback fires when an ad is delivered; runOnUiThread needs context to be an
                // Activity, otherwise the cast throws.
                AdsController.loadInGamesNativeAd(context) { nativeAd: NativeAd ->
                    val activity = context as Activity
                    activity.runOnUiThread {
                        adViewHolder.template.visibility = View.VISIBLE
                        adViewHolder.adsTextContainer.visibility = View.GONE
                    }
                    adViewHolder.template.setNativeAd(nativeAd)
                }
            }
        }
    }

    private fun openGameDetails(game: Game) {
        // Reads fields directly at any visibility; with FAIL_ON_EMPTY_BEANS disabled, an object
        // with no readable properties is written as {} instead of throwing.
        var objectMapper = jacksonObjectMapper()
        objectMapper.setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY);
        objectMapper.disable(SerializationFeature.FAIL_ON_EMPTY_BEANS);
        val gameJson = objectMapper.writeValueAsString(game)
        val intent = Intent(context, GameActivity::class.java)
        intent.putExtra("gameJson", gameJson)
        context.startActivity(intent)
    }

    class GameViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val gameTitle: TextView = view.findViewById(R.id.title)
        val gameViews: TextView = view.findViewById(R.id.views)
        val gameRatingBar: ScaleRatingBar = view.findViewById(R.id.rating_bar)
        val gameRatingText: TextView = view.findViewById(R.id.rating_text)
        val gameCover: ImageView = view.findViewById(R.id.cover)
        val container: ConstraintLayout = view.findViewById(R.id.game_container)
    }

    class AdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val container: ConstraintLayout = view.findViewById(R.id.container)
        val adsTextContainer: ConstraintLayout = view.findViewById(R.id.ads_container)
        val template: TemplateView = view.findViewById(R.id.my_template)
    }

    private fun addAdsInGames(gamesToAdd: List<Game>): List<Game> {
        // Inserts an ad only if this batch number is in showAdsPeriod, both ad switches are on, an
        // in-game ad has loaded and the batch has more than 3 games.
        if (showAdsPeriod.contains(addedGamesCount) && showAds && AdsController.adsInGamesLoaded && AdsController.CAN_SHOW_ADS.value && gamesToAdd.size > 3) {
            var temp = gamesToAdd.toMutableList()
            // The index runs from 3 to size-1, so the ad never lands in the first three slots or
            // after the last game; for 10 games it falls at index 3 to 9.
            val adPosition = (3 until temp.size).random()
            val ads = Game()
            ads.isAds = true
            temp.add(adPosition, ads)
            return temp;
        } else {
            return gamesToAdd
        }
    }

    /**
     * Integer division truncates the result: width 300 at 16:9 gives 2700 / 16 = 168.
     */
    private fun calculateHeightForWidth(desiredWidth: Int, aspectRatioWidth: Int, aspectRatioHeight: Int): Int {
        // Calculate the height to maintain the aspect ratio
        return desiredWidth * aspectRatioHeight / aspectRatioWidth
    }

    override fun getItemCount() = games.size

    /**
     * Batch numbers, counted from 1, that may get an ad; a batch after the 60th gets none.
     */
    private val showAdsPeriod: List<Int> = listOf(1, 3, 5, 8, 13, 19, 25, 35, 40, 60)

    companion object {
        private const val VIEW_TYPE_GAME = 0
        private const val VIEW_TYPE_AD = 1
    }
}
