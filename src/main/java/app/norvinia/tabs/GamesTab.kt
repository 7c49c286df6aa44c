/*
 * Renders the games tab. When no games are installed, it shows a centered message; otherwise it
 * either embeds a view built by the controller or draws a grid of square game icons. Which one
 * appears depends on `controller.isNative`. Tapping a game hands its `GameManager` to the
 * `openGame` callback. `ParseImage` produces the icon file from the game's logo when it is
 * missing, then loads that file asynchronously.
 */
package app.norvinia.tabs

import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import app.norvinia.AppSettings
import app.norvinia.MainActivityNorvinia
import app.norvinia.install.GameInstallManager
import app.norvinia.models.GameManager
import app.norvinia.tabs.controllers.GamesTabController
import app.norvinia.util.Style
import app.norvinia.util.Utils
import coil.compose.rememberAsyncImagePainter
import com.pelreno.lemuroid.R
import java.io.File

class GamesTab {

    @Composable
    fun Show(controller: GamesTabController, openGame: (GameManager) -> Unit) {
        val context = LocalContext.current
        val density = LocalDensity.current
        // One height is shared by every grid cell. It starts at 0.dp and is set from the measured
        // width, so a cell 240 px wide at density 2 becomes 120.dp tall.
        var itemHeight by remember { mutableStateOf(0.dp) }

        // The list is read again on each composition, so adding a game switches from the message
        // to the list on the next recomposition.
        if(GameInstallManager.getGameList().size == 0){
            Box(modifier = Modifier.fillMaxSize()) {
                Box(modifier = Modifier.width(200.dp).align(Alignment.Center)) {
                    Text(
                        textAlign = TextAlign.Center,
                        style = TextStyle(
                            color = Style.Color.textColor,
                            fontSize = 14.sp, fontWeight = FontWeight.Bold
                        ),
                        text = stringResource(R.string.no_games_yet)
                    )
                }
            }
        }
        else {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.fillMaxSize()
            ) {
                if (controller.isNative) {
                    // AndroidView runs the factory only when the view is first created. The
                    // forwarder wrapping the `openGame` it received then stays with that view.
                    AndroidView(
                        modifier = Modifier.fillMaxSize(),
                        factory = { controller.loadRecycleView(context, OpenGameForwarder(openGame)) }
                    )
                } else {
                    // The column count is read from settings at composition. The grid is fixed at
                    // 300.dp high, so extra rows scroll inside it.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(AppSettings.Mutable.columnSize),
                        modifier = Modifier.fillMaxWidth().height(300.dp),
                        state = remember { LazyGridState() },
                        contentPadding = PaddingValues(controller.padding),
                        content = {
                            items(GameInstallManager.getGameList().size) { index ->
                                val game = GameInstallManager.getGameList()[index]
                                // Items are kept square: the height follows the measured width
                                ParseImage(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .height(itemHeight)
                                        .onSizeChanged { size -> itemHeight = with(density) { size.width.toDp() } }
                                        .clickable { openGame(game) },
                                    game = game
                                )
                            }
                        })
                }
            }
        }
    }
    @Composable
    fun ParseImage(modifier: Modifier = Modifier, game: GameManager) {

        // Create the icon from the logo if it doesn't exist yet
        val imageFile = File(game.iconPath)
        // This check runs on every composition of the item. While the file is absent, each
        // recomposition asks for the crop again. The done and error callbacks passed in are the
        // named empty ones.
        if(!imageFile.exists()) Utils.cropGameIcon(MainActivityNorvinia.mainActivity as Activity, game.logo, game.iconPath, EmptyParseImageDoneCallback, EmptyParseImageErrorCallback)

        Box(modifier = modifier) {
            // The painter loads whatever is at iconPath. Crop scales the image to fill the box and
            // trims any overflow.
            Image(
                painter = rememberAsyncImagePainter(File(game.iconPath)),
                contentScale = ContentScale.Crop,
                contentDescription = stringResource(R.string.game_image),
                modifier = Modifier.fillMaxSize()
            )
        }
    }
}
