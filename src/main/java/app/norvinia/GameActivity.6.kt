package app.norvinia

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.norvinia.lib.AutoResizeText
import app.norvinia.lib.FontSizeRange
import app.norvinia.lib.ShortYoutubePlayer
import app.norvinia.models.Game
import app.norvinia.util.Style
import app.norvinia.views.GameDetailsText
import app.norvinia.views.RatingBar
import app.norvinia.views.VideoShortBoxInGameCover
import coil.compose.rememberAsyncImagePainter
import com.pelreno.lemuroid.R

/**
 * Game detail screen; this part lays out the cover media, the game facts and the category chips
 * for the current game.
 */
class GameActivity : ComponentActivity() {

    /**
     * Used in the cover height calculation, subtracted once for each side, so a non-zero value
     * shrinks the cover height to match.
     */
    private val screenPadding = 0.dp

    val mutables: Mutables = Mutables()
    private var game: Game? = null
    /**
     * One player per activity; its videoLoaded and videoEnd states decide whether the static logo
     * is drawn over the video.
     */
    private val contentVideoShort: ShortYoutubePlayer = ShortYoutubePlayer()

    /**
     * Top section of the game screen: cover media, title, rating, details,
     * play button and the category chips.
     */
    @Composable
    fun TopLayoutOfGameHorizontal() {

        val configuration = LocalConfiguration.current
        val screenWidth = (configuration.screenWidthDp).dp

        // Cover height derived from its width: the cover box takes 25% of the screen, and
        // 1.1931819 is the inverse of the 0.83809525 logo aspect ratio. On a 400dp-wide screen:
        // 400 * 0.25 = 100dp, * 1.1931819 ≈ 119.3dp.
        val logoHeight = ((screenWidth - (screenPadding*2)) * 0.25f) * 1.1931819f

        Row (modifier = Modifier
            .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ){
            // Starts true and becomes false once the user opens the media view. It is remembered
            // across recompositions, so after that the logo stays shown whatever the player state
            // is.
            val loadedPlayer = remember { mutableStateOf( true ) }

            Box (modifier = Modifier.fillMaxWidth(25/100f), contentAlignment = Alignment.TopStart ) {

                // Requires game and its video to be non-null when this composes, because both
                // force-unwraps throw otherwise. An empty video string means no player and no play
                // icon.
                if (game?.video!!.isNotEmpty()){
                    VideoShortBoxInGameCover( contentVideoShort, game!!.video , { mutables.viewMediaVideo = true; mutables.showMedia = true; loadedPlayer.value = false; } )
                }


                // Logo fallback: shown while the video has not loaded, after it ends, or after the
                // user has opened the media view.
                if (!contentVideoShort.videoLoaded.value || contentVideoShort.videoEnd.value || !loadedPlayer.value) {

                    Image(
                        painter = rememberAsyncImagePainter(game?.logo),
                        contentScale = ContentScale.FillWidth,
                        contentDescription = null,
                        alignment = Alignment.BottomCenter,
                        modifier = Modifier
                            .aspectRatio(0.83809525f)
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(8.dp))
                    )
                }

                // Same three side effects as the player's tap callback, so tapping the icon and
                // tapping the video open the media view the same way.
                if (game?.video!!.length > 0) {
                    Image(
                        painter = painterResource(id = R.drawable.play_circle_icon),
                        contentDescription = "play",
                        alignment = Alignment.TopEnd,
                        modifier = Modifier
                            .align(Alignment.BottomEnd)
                            .size(40.dp)
                            .padding(
                                end = 8.dp, bottom = 8.dp
                            )
                            .clickable(
                                onClick = {
                                    mutables.viewMediaVideo = true
                                    mutables.showMedia = true
                                    loadedPlayer.value = false
                                }
                            ),
                    )
                }

            }

            // Fixed to logoHeight so the text block ends level with the bottom of the cover image;
            // the category row below is inside this height too.
            Column (modifier = Modifier
                .height(logoHeight)
                .padding(start = 8.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ){
                // Fixed 50dp title area. AutoResizeText shrinks the title between 20sp and 10sp to
                // fit within 3 lines.
                Column (modifier = Modifier
                    .fillMaxWidth()
                    .height(50.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    AutoResizeText(
                        text = game?.title ?: "",
                        fontSizeRange = FontSizeRange(
                            min = 10.sp,
                            max = 20.sp
                        ),
                        color = Style.Color.textColor,
                        fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
                        lineHeight = 16.6.sp,
                        maxLines = 3
                    )
                }
                Column (modifier = Modifier
                    .fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Box (modifier = Modifier
                        .height(28.dp)
                        .fillMaxWidth()
                        .clip(shape = RoundedCornerShape(5.dp))
                        .background(Style.Color.background2)
                    ) {
                        Row (modifier = Modifier.align(Alignment.Center)){

                            Box (modifier = Modifier.size(5.dp))
                            Text(
                                text = "${mutables.reviewStars}",
                                color = Style.Color.textColor,
                                fontWeight = (androidx.compose.ui.text.font.FontWeight.Bold),
                            )
                            // Takes whatever width the score text leaves in the row.
                            RatingBar(
                                rating = mutables.reviewStars,
                                size = 20.dp,
                                modifier = Modifier.weight(1f)
                            )
                        }
                    }

                    Box (modifier = Modifier.size(5.dp))
                    Row (modifier = Modifier
                        .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {

                        GameDetailsText(
                            title = stringResource(id = R.string.year),
                            details = "${game?.year ?: ""}",
                            imageFlag = null,
                            witdhD = 0.49f,
                            game = game
                        )

                        Box (modifier = Modifier.size(5.dp))
                        GameDetailsText(
                            title = stringResource(id = R.string.size),
                            details = "${game?.size ?: ""}",
                            imageFlag = null,
                            witdhD = 1f,
                            game = game
                        )


                    }

                    Box (modifier = Modifier.size(5.dp))
                    Row (modifier = Modifier
                        .fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {

                        // Language is shown as the flag image, so the details text is left empty.
                        GameDetailsText(
                            title = getString(R.string.language),
                            details = "",
                            imageFlag = game?.flag,
                            witdhD = 0.49f,
                            game = game
                        )

                        Box (modifier = Modifier.size(5.dp))
                        GameDetailsText(
                            title = stringResource(id = R.string.game_views),
                            details = "${game?.views ?: ""}",
                            imageFlag = null,
                            witdhD = 1f,
                            game = game
                        )

                    }

                    Box (modifier = Modifier.size(9.dp))
                    PlayGameButton()

                }
                // region categories ////////////////////////////////////////////////


                Row (modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 9.dp)
                    .horizontalScroll(
                        state = rememberScrollState()
                    ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top

                ) {
                    (game?.categories ?: listOf()).forEach {

                        // Category ids with no match in globalCategories are skipped silently. If
                        // several entries share an id, the first one is used. Each chip scans the
                        // whole global list.
                        val selectedCategory = MainActivityNorvinia.globalCategories.filter { category ->
                            category.id == it
                        }
                        if (selectedCategory.isNotEmpty()){
                            val categoryObj = selectedCategory.first()
                            // Tapping a chip opens CategoryActivity with the id under "category"
                            // and the display name under "categoryName".
                            Box (modifier = Modifier
                                .padding(start = 0.dp, top = 2.dp, end = 5.dp, bottom = 2.dp)
                                .border(
                                    width = 1.dp,
                                    color = Style.Color.primary,
                                    shape = RoundedCornerShape(12.dp)
                                )
                                .clickable(
                                    enabled = true,
                                    onClick = {
                                        val intent = Intent(this@GameActivity, CategoryActivity::class.java)
                                        intent.putExtra( "category", categoryObj.id )
                                        intent.putExtra( "categoryName", categoryObj.name )
                                        startActivity(intent)
                                    }
                                )
                            ) {
                                Text(
                                    text = categoryObj.name,
                                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 3.dp),
                                    color = Style.Color.primary,
                                    fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
                                    fontSize = 11.sp

                                )

                            }

                        }
                    }

                }

                // endregion categories /////////////////////////////////////////////
            }
        }
    }
}
