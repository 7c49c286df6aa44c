/*
 * Draws a full-screen loading overlay that names the game being opened. The name lives in
 * companion-level state written by setGameName, so it has to be set before ShowDialog composes for
 * it to appear in the text. ShowDialog renders only while the given DialogManager's visibility
 * value is true and draws nothing otherwise.
 */
package app.norvinia.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.norvinia.util.DialogManager
import app.norvinia.util.Style
import app.norvinia.views.LoadingAnimation
import com.pelreno.lemuroid.R

class OpenGameDialog {
    companion object {
        /**
         * This is a plain var, not Compose state, so assigning it does not by itself recompose
         * ShowDialog. It also keeps its last value between dialogs.
         */
        private var game: String = ""

        fun setGameName(gameName: String) {
            game = gameName
        }

        @Composable
        fun ShowDialog(dialogManager: DialogManager) {
            if (dialogManager.visibility.value) {
                // The outer box fills the screen with the dialog backdrop colour. Its no-op
                // clickable takes the taps, so content underneath cannot be touched while the
                // overlay shows.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Style.Color.backgroundDialog)
                        .clickable {
                            // Do nothing
                        }) {
                    // The card is 80% of the screen width, centred on the backdrop, with rounded
                    // corners and 8 dp inner padding.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(0.8f)
                            .clip(RoundedCornerShape(8.dp))
                            .background(Style.Color.background3)
                            .align(Alignment.Center)
                            .padding(8.dp)
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                        ) {
                            // This holds the spinner in a 32 by 32 dp area, padded by 20 dp on
                            // every side.
                            Box(
                                modifier = Modifier
                                    .padding(horizontal = 20.dp, vertical = 20.dp)
                                    .width(32.dp)
                                    .height(32.dp)
                                    .clip(RoundedCornerShape(19.dp))
                            ) {
                                LoadingAnimation()
                            }
                            Spacer(Modifier.size(6.dp))
                            // The label is the localized loading string, a single space, then the
                            // stored game name.
                            Text(
                                text = stringResource(R.string.loading_game) +
                                        " " + game,
                                style = TextStyle(
                                    color = Style.Color.textColor,
                                    fontSize = 17.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            )
                        }
                    }
                }
            }
        }
    }
}
