package app.norvinia

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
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

// This file holds one part of the GameActivity class: the top layout of the game screen,
// with the cover video or image, the title, the rating, the details and the categories.
// It uses these members, which are declared in other parts of the class:
//   @Composable fun PlayGameButton()
//   class Mutables : ViewModel()
class GameActivity : ComponentActivity() {

    private var game: Game? = null

    private lateinit var contentVideoShort: ShortYoutubePlayer
    val mutables: Mutables by viewModels()


/**
 * Draws the top of the game screen: cover and title area first, then a scrolling row of category
 * chips. The game and its video, title, size, views and categories must be non-null here, because
 * each is read with !!.
 */
@Composable
fun TopLayoutOfGameVertical()
{
    // The row is about 1.69 times as wide as it is tall. For example, at 400dp wide it is about
    // 237dp high.
    Row(modifier=Modifier
        .aspectRatio(1.6882493f)
        .fillMaxWidth(), horizontalArrangement= Arrangement.Start, verticalAlignment= Alignment.Top) {
        var showJustLogo by remember { mutableStateOf(true) }

        // The cover takes half the row width, and the text column fills what is left.
        Box(modifier= Modifier
            .fillMaxWidth(0.50f)
            .clip(RoundedCornerShape(8.dp)), contentAlignment = Alignment.TopStart){ //logo video

            // In a Box, later children draw on top. The video goes first so the logo image can
            // cover it, and the play icon is added last so it stays above both.
            if (game?.video!!.isNotEmpty())

                    VideoShortBoxInGameCover(contentVideoShort,
                        game!!.video,
                        onClick = {
                            mutables.viewMediaVideo=true
                            mutables.showMedia = true
                            showJustLogo=false
                        }
                    )
            // The logo is drawn unless the short video is playing and the user has not tapped
            // play. It shows while the video is not loaded yet, after it has ended, or once
            // showJustLogo is false.
            if(!(contentVideoShort.videoLoaded.value && !contentVideoShort.videoEnd.value) || !showJustLogo) {

                Image(//logo
                    painter = rememberAsyncImagePainter(game?.logo),
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(8.dp)),
                    alignment = Alignment.BottomCenter,
                    contentScale = ContentScale.FillWidth
                )
            }
            if(game?.video!!.isNotEmpty())
                Image(  //play icon
                    painter = painterResource(R.drawable.play_circle_icon),
                    contentDescription = "play",
                    alignment = Alignment.TopEnd,
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .size(40.dp)
                        .padding(end = 8.dp, bottom = 8.dp)
                        .clickable {
                            // These are the same three updates as the video's own onClick, so
                            // tapping the icon or tapping the video opens the media view the same
                            // way.
                            mutables.viewMediaVideo = true
                            mutables.showMedia = true
                            showJustLogo = false
                        }

                )
        }
        // SpaceBetween keeps the title at the top of the column and pushes the rating, details and
        // play button to the bottom.
        Column( //object name, objectDetails
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    start = 8.dp,
                    top = 0.dp,
                    end = 0.dp,
                    bottom = 0.dp
                ),
            verticalArrangement= Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        )
        {
            Column( modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ){ //title
                AutoResizeText(
                    text =  game?.title!!,
                    fontSizeRange = FontSizeRange(
                        min = 10.sp,
                        max = 20.sp
                    ),
                    color=Style.Color.textColor,
                    fontWeight= FontWeight.Bold,
                    maxLines = 3
                )
            }
            Column( modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ){
                Box(modifier=Modifier.height(28.dp).fillMaxWidth().clip(RoundedCornerShape(5.dp)).background(Style.Color.background2), contentAlignment = Alignment.TopStart){
                    Row( //rating
                        modifier = Modifier.align(Alignment.Center),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Box(modifier = Modifier.size(5.dp))
                        // The same reviewStars value is shown as a number and drives the star bar.
                        Text(mutables.reviewStars.toString(),
                            color=Style.Color.textColor,
                            fontWeight= FontWeight.Bold)
                        RatingBar(modifier = Modifier.weight(1f), rating = mutables.reviewStars, size = 20.dp)

                    }
                }

                Box(modifier = Modifier.size(5.dp))
                Row( modifier = Modifier.fillMaxWidth(),//details
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    GameDetailsText(getString(R.string.year), game?.year.toString(), null, 0.49f, game)
                    Box(modifier = Modifier.size(5.dp))
                    GameDetailsText(getString(R.string.size), game?.size!!, null, 1f, game)
                }
                Box(modifier = Modifier.size(5.dp))
                Row(  //details
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    GameDetailsText(getString(R.string.language), "", game?.flag, 0.49f, game)
                    Box(modifier = Modifier.size(5.dp))
                    GameDetailsText(getString(R.string.game_views), game?.views!!.toString(), null, 1f, game)
                }
                Box(modifier = Modifier.size(9.dp))
                PlayGameButton()   //row button and icons


            }


        }

    }


    // The chips scroll sideways instead of wrapping, so any number of categories fits on one line.
    Row( modifier = Modifier
        .fillMaxWidth()
        .padding(top = 9.dp)
        .horizontalScroll(rememberScrollState()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ){

        // Each category id on the game is looked up in the global list. Ids with no match draw
        // nothing, and if an id matches more than one entry, only the first is used.
        game?.categories!!.forEach {

            MainActivityNorvinia.globalCategories.filter { category -> category.id == it }.also {

                if(it.isNotEmpty())
                {
                    val category = it.first()
                    Box(modifier= Modifier
                        .padding(start = 0.dp, top = 2.dp, end = 5.dp, bottom = 2.dp)
                        .border(1.dp, Style.Color.primary, RoundedCornerShape(12.dp))
                        .clickable(onClick = {
                            val intent = Intent(this@GameActivity, CategoryActivity::class.java)
                            intent.putExtra("category", category.id)
                            intent.putExtra("categoryName", category.name)
                            startActivity(intent)
                        }), contentAlignment = Alignment.TopStart){
                        Text(text =category.name, modifier = Modifier.padding(
                            horizontal = 12.dp,
                            vertical = 3.dp
                        ), color=Style.Color.primary, fontSize = 11.sp, fontWeight = FontWeight.Bold)
                    }



                }
            }
        }
    }
}

}
