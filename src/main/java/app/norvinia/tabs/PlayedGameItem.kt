/*
 * Builds one tappable card for a game in the last played list, picked by position so the caller
 * can drive it from an index range. The game is looked up on every composition, so the card shows
 * whatever sits at that index now.
 */
package app.norvinia.tabs

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.norvinia.install.GameInstallManager
import app.norvinia.models.GameManager
import app.norvinia.util.Style
import coil.compose.rememberAsyncImagePainter
import java.io.File

/**
 * One card of the "last played" row: the game at index in GameInstallManager.playedGames, its
 * icon and title. A tap opens the game.
 */
@Composable
fun PlayedGameItem(openGame: (GameManager) -> Unit, index: Int) {
    // An index past the end, for instance after the list shrank, draws nothing instead of
    // throwing.
    val game = GameInstallManager.playedGames.getOrNull(index) ?: return
    Column(
        modifier = Modifier
            .width(72.dp)
            .padding(end = 6.dp)
            .clickable { openGame(game) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon is loaded asynchronously from the local file at iconPath and cropped to the
        // 66dp square, with background2 filling the square behind it.
        Image(
            painter = rememberAsyncImagePainter(File(game.iconPath)),
            contentDescription = game.title,
            contentScale = ContentScale.Crop,
            modifier = Modifier
                .size(66.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(Style.Color.background2)
        )
        // The 72dp column minus its 6dp end padding leaves 66dp, the icon's width, for this single
        // ellipsized line.
        Text(
            text = game.title,
            color = Style.Color.textColor,
            fontSize = 10.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.padding(top = 2.dp)
        )
    }
}
