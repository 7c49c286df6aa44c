/*
 * Draws the favorites tab. When GameInstallManager.gameListFavorite is empty, it shows a centered
 * bold notice; otherwise it shows a three-column lazy grid with one FavoritesTabItem per entry.
 * All grid items share one modelWidth state that starts at 0.dp. Each item receives the current
 * value and a callback that overwrites it, so a width reported by any item reaches every item on
 * the next recomposition. Each item also gets status, favorite and progress updaters bound to its
 * own game, and ParseImage separately draws a cropped image loaded from a file path.
 */
package com.pelreno.lemuroid.app.norvinia.tabs

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.pelreno.lemuroid.R
import com.pelreno.lemuroid.app.norvinia.GameInstallManager
import com.pelreno.lemuroid.app.norvinia.Style
import java.io.File

class FavoritesTab {

    /**
     * Inset applied around the grid content through contentPadding.
     */
    private val padding = 3.dp
    /**
     * Fixed number of grid columns, so a list of 7 favorites lays out as rows of 3, 3 and 1.
     */
    private val columnCount = 3

    @Composable
    fun Show() {
        val context = LocalContext.current
        val density = LocalDensity.current
        // Kept across recompositions by remember and written only through the callback handed to
        // each item; because it is shared, the last value written applies to all items.
        var modelWidth by remember {
            mutableStateOf(0.dp)
        }

        // An empty favorites list takes this branch instead of building an empty grid.
        if (GameInstallManager.gameListFavorite.isEmpty()){
            Box(
                modifier = Modifier
                    .fillMaxSize(),
                contentAlignment = Alignment.TopStart,
            ){
                // The fixed 200.dp width makes a long message wrap inside a narrow centered column
                // rather than spanning the screen.
                Box(
                    modifier = Modifier
                        .width(200.dp)
                        .align(Alignment.Center)
                ){
                    Text(
                        text = stringResource(R.string.no_favorites_games_yet),
                        style = TextStyle(
                            color = Style.Color.textColor,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold,
                        ),
                        textAlign = TextAlign.Center
                    )
                }
            }
        } else {
            // The grid state is remembered, so the scroll position survives recompositions of
            // Show.
            LazyVerticalGrid(
                columns = GridCells.Fixed(columnCount),
                modifier = Modifier
                    .fillMaxSize(),
                state = remember { LazyGridState() },
                contentPadding = PaddingValues(padding)
            ) {
                // Items are produced by index, and each index is read back from gameListFavorite
                // when that item composes.
                items(GameInstallManager.gameListFavorite.size) { index ->
                    val game = GameInstallManager.gameListFavorite[index]
                    FavoritesTabItem(game, modelWidth, {
                        // Dp(it) treats the reported Float as a dp amount, so 120f becomes 120.dp.
                        modelWidth = Dp(it)
                    }, density, context,
                        FavoritesTabStatusUpdater(game),
                        FavoritesTabFavoriteUpdater(game),
                        FavoritesTabProgressUpdater(game))
                }
            }
        }
    }

    @Composable
    fun ParseImage(
        modifier: Modifier = Modifier,
        image: String,
    ){
        Box(
            modifier = modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // The string is used as a filesystem path, and Coil loads the File asynchronously
            // through the painter.
            val file = File(image)
            val painter = rememberAsyncImagePainter(
                file
            )
            // Crop scaling fills the modifier's bounds and trims any overflow instead of leaving
            // empty bars.
            Image(
                painter = painter,
                contentDescription = stringResource(R.string.game_image),
                modifier = Modifier
                    .fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
    }
}
