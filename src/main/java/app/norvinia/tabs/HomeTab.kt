/*
 * Draws the home tab as a column that fills its space: a 20 dp blue strip across the full width at
 * the top, then GameListV3 below it, fed by the GamesViewModel this HomeTab holds.
 */
package app.norvinia.tabs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import app.norvinia.models.GamesViewModel
import app.norvinia.views.GameListV3

class HomeTab {

    /**
     * Created once per HomeTab rather than inside Show, so each recomposition of Show hands
     * GameListV3 the same view model and its state.
     */
    private val gamesViewModel: GamesViewModel = GamesViewModel()

    @Composable
    fun Show() {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(20.dp)
                    .background(Color.Blue)
            )

            GameListV3(gamesViewModel)
        }
    }

    companion object
}
