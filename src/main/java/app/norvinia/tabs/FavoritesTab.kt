/*
 * Draws the favorites screen as a grid of game cards built from
 * GameInstallManager.gameListFavorite, or a centered message when that list is empty. Each card
 * shows the game's icon, a row with an unfavorite and a delete button, and the title. Taps go
 * either to GameActionListener with the main activity, or to the action objects
 * FavoriteGameAction, DeleteGameAction and OpenGameIfReadyAction. While a card is in the grid, it
 * keeps a GameManager listener whose updaters write status, favorite and progress changes for that
 * game. Show also seeds the game's mutable states from its plain fields on each composition. All
 * cards share one remembered height value, and ParseImage loads each icon file through Coil.
 */
package app.norvinia.tabs

import android.app.Activity

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.rememberAsyncImagePainter

import app.norvinia.AppSettings
import app.norvinia.MainActivityNorvinia
import app.norvinia.dialogs.DeleteGame
import app.norvinia.install.GameInstallManager
import app.norvinia.models.GameAction
import app.norvinia.models.GameActionListener
import app.norvinia.models.GameManager
import app.norvinia.util.Style

import com.pelreno.lemuroid.R

import java.io.File

class FavoritesTab {
    /**
     * This value serves as both the grid's content padding and each card's outer padding. Two
     * neighbouring cards are therefore 3 + 3 = 6 dp apart, and an edge card sits 3 + 3 = 6 dp from
     * the grid border.
     */
    val padding = 3.dp
    private val columnCount = 3

    /**
     * Picks the empty message or the grid from the list size at composition time. The grid's
     * column count comes from AppSettings.Mutable.columnSize.
     */
    @Composable
    fun Show() {
        // The context is captured here so the favorite button can pass it to FavoriteGameAction.
        val context = LocalContext.current
        val density = LocalDensity.current
        // This value starts at 0.dp, so icon boxes have zero height until a size change goes
        // through GameBoxWidthUpdater. It is remembered once in Show and shared by every card, so
        // all icon boxes get the same height.
        val gameBoxWidth = remember { mutableStateOf(0.dp) }

        // The empty case shows only a bold 14 sp message, wrapped within a 200 dp wide box
        // centered on the screen.
        if (GameInstallManager.gameListFavorite.size == 0)
            Box(modifier = Modifier.fillMaxSize()) {
                Box(modifier = Modifier
                    .width(200.dp)
                    .align(Alignment.Center)) {
                    Text(
                        stringResource(R.string.no_favorites_games_yet),
                        textAlign = TextAlign.Center,
                        style = TextStyle(Style.Color.textColor, 14.sp, fontWeight = FontWeight.Bold)
                    )
                }
            }
        else
            LazyVerticalGrid(
                columns = GridCells.Fixed(AppSettings.Mutable.columnSize),
                modifier = Modifier.fillMaxSize(),
                state = rememberLazyGridState(),
                contentPadding = PaddingValues(padding)
            ) {
                // The item count is fixed when the grid builds its items, and each cell then looks
                // up its game by index. The guard below makes a cell draw nothing if the list is
                // empty by then.
                items(GameInstallManager.gameListFavorite.size) { index ->
                    if (GameInstallManager.gameListFavorite.size < 1) return@items
                    val game = GameInstallManager.gameListFavorite[index]
                    // These three copies run on every composition of the cell, so the mutable
                    // states match the game's fields before any listener update arrives.
                    game.progressMutable.value = game.progress
                    game.statusMutable.value = game.status
                    game.favoriteMutable.value = game.favorite
                    // One listener per shown cell, taken off when the cell leaves the grid.
                    DisposableEffect(game) {
                        // Each of the three updaters is bound to this cell's game, one for status,
                        // one for favorite and one for progress changes.
                        val listener = GameManager.Listener(FavoritesTabStatusUpdater(game), FavoritesTabFavoriteUpdater(game), FavoritesTabProgressUpdater(game))
                        game.addListener(listener)
                        onDispose { game.removeListener(listener) }
                    }
                    // The card frame is padded by the shared padding, clipped to 5 dp corners and
                    // filled with the secondary background colour.
                    Box(
                        modifier = Modifier
                            .padding(padding)
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(5.dp))
                            .background(Style.Color.background2)
                    ) {
                        // The column is handed the density and the shared gameBoxWidth state, so a
                        // size measured here can be written back into that state.
                        Column(Modifier
                            .fillMaxWidth()
                            .onSizeChanged(GameBoxWidthUpdater(density, gameBoxWidth))) {
                          // The icon area's height comes from gameBoxWidth and its width from the
                          // card, so a change to the shared value resizes every card's icon at
                          // once.
                          Box(modifier = Modifier
                             .fillMaxWidth()
                             .height(gameBoxWidth.value))  {
                              Column(horizontalAlignment = Alignment.CenterHorizontally) {
                                  ParseImage(
                                      modifier = Modifier
                                          .padding(5.dp)
                                          .fillMaxSize()
                                          .clip(RoundedCornerShape(6.dp))
                                          .clickable {
                                              // A tap on the icon always sends OPEN, whatever the
                                              // game's status.
                                              GameActionListener.onGameAction(
                                                  game,
                                                  MainActivityNorvinia.mainActivity as Activity,
                                                  GameAction.OPEN
                                              )
                                          }, image = game.iconPath
                                  )
                              }
                          }
                            Row(
                                modifier = Modifier
                                    .padding(horizontal = 6.dp)
                                    .fillMaxWidth()
                                    .height(22.dp),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                // This icon is always the full-heart drawable, since every game in
                                // this list is a favorite.
                                Image(
                                    painter = painterResource(R.drawable.favorite_full_icon),
                                    contentDescription = stringResource(R.string.favorite_desc),
                                    modifier = Modifier
                                        .size(18.dp)
                                        .clickable {
                                            // The action object is built and invoked at once. Only
                                            // after it runs is UNFAVORITE reported to
                                            // GameActionListener.
                                            FavoriteGameAction(context, game)()
                                            GameActionListener.onGameAction(
                                                game,
                                                MainActivityNorvinia.mainActivity as Activity,
                                                GameAction.UNFAVORITE
                                            )
                                        },
                                    colorFilter = ColorFilter.tint(Style.Color.primary)
                                )
                                Image(
                                    painter = painterResource(R.drawable.delete_icon),
                                    contentDescription = stringResource(R.string.delete),
                                    modifier = Modifier
                                        .size(18.dp)
                                        // The game is set before the dialog becomes visible, so
                                        // the dialog acts on this cell's game.
                                        .clickable(onClick = DeleteGameAction(game)),
                                    colorFilter = ColorFilter.tint(Style.Color.primary)
                                )
                            }
                            Box(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .height(38.dp)
                                    .padding(bottom = 5.dp)
                                    // A tap on the title opens the game only when statusMutable
                                    // holds 2, while a tap on the icon always opens.
                                    .clickable(onClick = OpenGameIfReadyAction(game))
                            ) {
                                // The title is capped at two 12 sp lines and clipped past that. It
                                // is centered in a 38 dp box, of which 5 dp is bottom padding.
                                Text(game.title,
                                    modifier = Modifier
                                        .padding(horizontal = 4.dp, vertical = 2.dp)
                                        .align(Alignment.Center),
                                    color = Style.Color.textColor,
                                    fontSize = 12.sp,
                                    textAlign = TextAlign.Center,
                                    overflow = TextOverflow.Clip,
                                    maxLines = 2
                                )
                            }
                        }
                    }
                }
            }
    }

    /**
     * Wraps the image in a Box so the caller's modifier (padding, clipping, click) applies around
     * it.
     */
    @Composable
    fun ParseImage(modifier: Modifier = Modifier, image: String) {
        Box(modifier = modifier) {
            // The path is wrapped in a File and given to Coil as the model, so the icon loads
            // asynchronously. ContentScale.Crop fills the box and cuts off whatever overflows,
            // rather than leaving empty bands.
            val file = File(image)
            val fileAsync = rememberAsyncImagePainter(model = file)
            Image(painter = fileAsync, contentDescription = stringResource(R.string.game_image), modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
        }
    }
}
