/*
 * Feeds a RecyclerView with game cards mixed with occasional native ad rows. Each addGames call
 * appends one batch and may first insert a placeholder Game flagged isAds at a random position.
 * getItemViewType reads that flag to choose the ad or game layout. onBindViewHolder then loads a
 * native ad into the template, or fills a game card, widening it for horizontal rows. Tapping a
 * card serializes its Game to JSON and starts GameActivity with it.
 */
package app.norvinia.native_

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Outline
import android.os.Build
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import app.norvinia.AppSettings
import app.norvinia.GameActivity
import app.norvinia.ads.AdsController
import app.norvinia.models.Game

import com.fasterxml.jackson.annotation.JsonAutoDetect
import com.fasterxml.jackson.annotation.PropertyAccessor
import com.fasterxml.jackson.databind.SerializationFeature
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.google.android.ads.nativetemplates.TemplateView
import com.squareup.picasso.Picasso
import com.pelreno.lemuroid.R
import com.pelreno.lemuroid.common.kotlin.inflate
import com.willy.ratingbar.ScaleRatingBar

class HomeGamesAdapter(
    val context: Context,
    val isHorizontal: Boolean = false,
    val showAds: Boolean = true,
    val padding: Dp = 0.dp,
    val small: Boolean = false,
    val roundToNearest5K: Boolean = false,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Counts addGames calls, not games, so showAdsPeriod is matched against the batch number;
     * clearGames does not reset it.
     */
    private var addedGamesCount = 0
    val games = ArrayList<Game>()
    /**
     * Batch numbers (1-based) whose batch may get an ad inserted.
     */
    private val showAdsPeriod = listOf(1, 3, 5, 8, 13, 19, 25, 35, 40, 60)

    fun addGames(games: List<Game>) {
        // Incremented before addAdsInGames so the first batch is checked as number 1.
        addedGamesCount++
        val itemsToAddSize = this.games.size
        val gamesList = addAdsInGames(games)
        this.games.addAll(gamesList)
        notifyItemRangeInserted(itemsToAddSize, gamesList.size)
    }

    fun clearGames() {
        games.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        // Any view type other than VIEW_TYPE_GAME gets the ad layout.
        if (viewType == VIEW_TYPE_GAME) {
            if (small) {
                val view = parent.inflate(
                    R.layout.game_item_list_small,
                    attachToRoot = false
                )
                viewHolder = GameViewHolder(view)
            } else {
                val view = parent.inflate(
                    R.layout.game_item_list,
                    attachToRoot = false
                )
                viewHolder = GameViewHolder(view)
            }
        } else {
            val view = parent.inflate(
                R.layout.native_ads_in_game,
                attachToRoot = false
            )
            viewHolder = AdViewHolder(view)
        }
        return viewHolder
    }

    override fun getItemViewType(position: Int): Int {
        if (games[position].isAds) {
            return VIEW_TYPE_AD
        } else {
            return VIEW_TYPE_GAME
        }

    }

    fun getScreenWidth(context: Context): Int {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        return displayMetrics.widthPixels
    }

    fun dpToPx(context: Context, dp: Float): Float {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
    }

    fun roundToNearest5K(value: Int): String {
        // Integer division truncates toward zero: 12,345 gives 10,000 and "+10k"; -7,800 gives
        // -5,000 and "-5k"; 4,999 gives "+0k".
        val roundedValue = (value / 5000) * 5000
        return if (value<0){
            "-" + (-roundedValue/  1000) + "k" // Adjusted to display in 'k' units
        }
        else {
            "+" + (roundedValue/  1000) + "k" // Adjusted to display in 'k' units
        }
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_AD -> {
                val adHolder = holder as AdViewHolder
                // Rounds the card corners with a 16-pixel radius; clipToOutline below makes the
                // child content follow that shape.
                adHolder.container.outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View, outline: Outline?) {
                        outline?.setRoundRect(0, 0, view.width, view.height, 16f)
                    }
                }
                adHolder.container.clipToOutline = true
                // The callback casts context to Activity, which throws if the adapter was built
                // with a non-Activity context; the ad template is shown and the placeholder text
                // hidden once an ad arrives.
                AdsController.loadInGamesNativeAd(context) { nativeAd ->
                    (context as Activity).runOnUiThread {
                        adHolder.template.visibility = View.VISIBLE
                        adHolder.adsTextContainer.visibility = View.GONE
                    }
                    adHolder.template.setNativeAd(nativeAd)
                }
            }

            VIEW_TYPE_GAME -> {
                val gameHolder = holder as GameViewHolder
                if (isHorizontal) {
                    val p = dpToPx(context, padding.value).toInt()
                    // The extra 0.3 lets part of the next card peek in. Example: a 1080 px screen,
                    // p = 16 and columnSize 3 give columns 3.3, so width = (1080 - 105.6 - 32) /
                    // 3.3 ≈ 285 px.
                    val columns = AppSettings.Mutable.columnSize + 0.3f
                    val layoutParams = gameHolder.container.layoutParams
                    layoutParams.width =
                        ((getScreenWidth(context) - p * (2 * columns) - p * 2) / (columns)).toInt()
                    gameHolder.container.layoutParams = layoutParams
                }
                if (roundToNearest5K){
                    gameHolder.gameViews.text = roundToNearest5K(games[position].views)
                }
                else{
                    gameHolder.gameViews.text = games[position].views.toString()
                }
                val game = games[position]
                gameHolder.gameTitle.text = game.title
                gameHolder.gameRatingBar.rating = game.rating.toFloat()
                // A rating of 0 or below shows the no_reviews string instead of a number; the
                // format follows the default locale's decimal separator.
                if (game.rating>0) gameHolder.gameRatingText.text = String.format("%.1f", game.rating)
                else gameHolder.gameRatingText.text = context.getString(R.string.no_reviews)
                gameHolder.container.outlineProvider = object : ViewOutlineProvider() {
                    override fun getOutline(view: View, outline: Outline?) {
                        outline?.setRoundRect(0, 0, view.width, view.height, 16f)
                    }
                }
                gameHolder.container.clipToOutline = true

                // The listener captures this position's Game, so a recycled holder gets a new
                // listener on each bind.
                gameHolder.container.setOnClickListener { openGameDetails(game) }
                Picasso.get().load(game.logo)
                    .into(gameHolder.gameCover)
            }
        }
    }

    private fun openGameDetails(game: Game) {
        // A fresh mapper is built on every tap; field visibility ANY makes it write private fields
        // directly.
        val objectMapper = jacksonObjectMapper()
        // Serialize fields directly, whatever their visibility
        objectMapper.setVisibility(
            PropertyAccessor.FIELD,
            JsonAutoDetect.Visibility.ANY
        )
        // With this disabled, an object with nothing to serialize becomes {} instead of throwing.
        objectMapper.disable(SerializationFeature.FAIL_ON_EMPTY_BEANS);
        val jsonGame = objectMapper.writeValueAsString(game)
        val intent = Intent(context, GameActivity::class.java)
        // The Game travels as a JSON string under the "gameJson" key rather than as a Parcelable.
        intent.putExtra("gameJson", jsonGame)
        context.startActivity(intent)
    }

    @RequiresApi(Build.VERSION_CODES.Q)
    private fun addAdsInGames(
        gamesToAdd: List<Game>
    ): List<Game> {
        var list = gamesToAdd
        // All four conditions must hold: a listed batch number, showAds on this adapter, a loaded
        // in-games ad and the global CAN_SHOW_ADS flag.
        if (addedGamesCount in showAdsPeriod&&
            showAds &&
            AdsController.adsInGamesLoaded &&
            AdsController.CAN_SHOW_ADS.value
        ) {
            // Only batches of more than three games get an ad.
            if (list.size > 3) {
                val mutableList = list.toMutableList()
                // The range 3..<size excludes size, so the ad never lands in the first three slots
                // or after the last game. Example: for 5 games the index is 3 or 4.
                val index = (3..<mutableList.size).random()
                // The caller's list is copied, not changed; the placeholder is a default Game
                // whose only set field is isAds.
                mutableList.add(index, Game().apply { isAds = true })
                list = mutableList
            }
        }
        return list
    }

    private fun calculateHeightForWidth(
        desiredWidth: Int,
        aspectRatioWidth: Int,
        aspectRatioHeight: Int
    ): Int {
        // Integer math truncates, so 300 wide at 16:9 gives 168; an aspectRatioWidth of 0 throws
        // ArithmeticException.
        return desiredWidth * aspectRatioHeight / aspectRatioWidth
    }

    override fun getItemCount(): Int {
        return games.size
    }

    /**
     * Looks up the ad row's views once per holder so binding does no findViewById calls.
     */
    class AdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val container: ConstraintLayout = view.findViewById(R.id.container)
        val adsTextContainer: ConstraintLayout = view.findViewById(R.id.ads_container)
        val template: TemplateView = view.findViewById(R.id.my_template)
    }

    /**
     * Looks up the game card's views once per holder; game_container is the view that is resized,
     * clipped and made clickable.
     */
    class GameViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val gameTitle: TextView = view.findViewById(R.id.title)
        val gameViews: TextView = view.findViewById(R.id.views)
        val gameRatingBar: ScaleRatingBar = view.findViewById(R.id.rating_bar)
        val gameRatingText: TextView = view.findViewById(R.id.rating_text)
        val gameCover: ImageView = view.findViewById(R.id.cover)
        val container: ConstraintLayout = view.findViewById(R.id.game_container)
    }

    companion object {
        /**
         * Returned by getItemViewType and passed back to onCreateViewHolder as viewType.
         */
        private const val VIEW_TYPE_GAME = 0
        private const val VIEW_TYPE_AD = 1
    }
}
