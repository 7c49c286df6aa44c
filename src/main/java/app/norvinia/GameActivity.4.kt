package app.norvinia

import androidx.activity.ComponentActivity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.norvinia.install.GameInstallManager
import app.norvinia.models.Game
import app.norvinia.models.GameAction
import app.norvinia.models.GameActionListener
import app.norvinia.models.GameManager
import app.norvinia.util.Style
import app.norvinia.util.Utils
import com.pelreno.lemuroid.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GameActivity : ComponentActivity() {

    private var game: Game? = null

    // Game held back until the social network notice has been shown.
    var gameToOpen: GameManager? = null
    lateinit var showSocialNetworkDialog: MutableState<Boolean>

    @Composable
    fun GameOnProgress() {
        var progressText = getString(R.string.downloading).lowercase()
        // State 6 switches the label from the downloading text to the adding text.
        if (getGameState() == 6) {
            progressText = getString(R.string.adding).lowercase()
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(32.dp)
                .border(BorderStroke(3.dp, Style.Color.primary), shape = RoundedCornerShape(8.dp)),
            contentAlignment = Alignment.Center
        ) {
            // Progress bar
            Box(
                modifier = Modifier
                    .padding(6.dp)
                    .fillMaxHeight()
                    .fillMaxWidth(getOnProgress() / 100)
                    .alpha(0.3f)
                    .background(Style.Color.primary, RoundedCornerShape(4.dp))
                    .align(Alignment.TopStart)
            )

            Text(
                text = "$progressText ${Utils.formatProgress(getOnProgress())}%",
                color = Style.Color.primary,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }

    @Composable
    fun GameActionPreparing() {
        val scope = rememberCoroutineScope()
        // The suffixes are all three characters wide, so the label keeps its width while the dots
        // cycle.
        val states = listOf("   ", ".  ", ".. ", "...")
        var state by remember { mutableIntStateOf(0) }
        var progressAnimationJob by remember { mutableStateOf<Job?>(null) }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(32.dp)
                .border(BorderStroke(3.dp, Style.Color.primary), shape = RoundedCornerShape(8.dp)),
            contentAlignment = Alignment.Center
        ) {

            Text(
                text = getString(R.string.preparing) + states[state],
                color = Style.Color.primary,
                fontSize = 12.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier.align(Alignment.Center)
            )
        }
        // The Unit key starts the loop once per entry into composition; onDispose cancels it so it
        // stops when this view leaves the screen.
        DisposableEffect(Unit) {
            progressAnimationJob = scope.launch {
                // Cycle through the dot suffixes
                while (true) {
                    // Each step waits 500 ms, so the four suffixes repeat every 2 seconds.
                    delay(500)
                    state = (state + 1) % states.size
                }
            }
            onDispose { progressAnimationJob?.cancel() }
        }
    }

    private fun playThisGame() {
        // Requires the game field to be set, or the !! throws. If the id is not found, nothing
        // happens.
        val game = GameInstallManager.getGameById(game?.id!!)
        if (game != null) {
            // Until the notice has been acknowledged, the game is parked in gameToOpen and the
            // dialog is shown instead. showSocialNetworkDialog must be assigned before this runs.
            if (!AppSettings.noticedSocialNetworksToPlay) {
                gameToOpen = game
                showSocialNetworkDialog.value = true
            } else {
                GameActionListener.onGameAction(game, this, GameAction.OPEN)
            }
        }
    }

}
