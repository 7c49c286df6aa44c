/*
 * Shows a full-screen "loading game" overlay in Jetpack Compose whenever the dialog manager's
 * visibility state is true. The game name is kept in companion state by setGameName and read when
 * the overlay composes, so it should be set before visibility turns on. The overlay dims the
 * screen, absorbs taps, and shows a spinner next to a localized loading label followed by the
 * name.
 */
package com.pelreno.lemuroid.app.norvinia.dialogs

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
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pelreno.lemuroid.R
import com.pelreno.lemuroid.app.norvinia.DialogManager
import com.pelreno.lemuroid.app.norvinia.Style
import com.pelreno.lemuroid.app.norvinia.views.LoadingAnimation

class OpenGameDialog {

    companion object {
        /**
         * A plain var, not Compose state, so changing it alone triggers no recomposition; a new
         * name appears only at the next recomposition. Until set it is empty, and the label shows
         * just the loading text and a trailing space.
         */
        private var game: String = ""

        fun setGameName(gameName: String) {
            game = gameName
        }

        @Composable
        fun ShowDialog(dialogManager: DialogManager) {
            // The delegated read subscribes this composable to the visibility state, so toggling
            // it adds or removes the overlay.
            val show: Boolean by dialogManager.visibility
            if (show) {
                // The empty clickable consumes taps on the dimmed backdrop, keeping content
                // underneath from receiving them while loading.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Style.Color.backgroundDialog)
                        .clickable { }
                )
                {
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(0.8f)
                            .clip(RoundedCornerShape(8.dp))
                            .background(Style.Color.background3)
                            .align(Alignment.Center)
                            .padding(8.dp)

                    ) {
                        Row(modifier = Modifier.fillMaxWidth()) {
                            // Padding precedes the size, so the spinner slot spans 72dp (20 + 32 +
                            // 20); the 19dp corner radius is larger than half of 32dp, so the clip
                            // renders as a circle.
                            Box(
                                modifier = Modifier
                                    .padding(horizontal = 20.dp, vertical = 20.dp)
                                    .width(32.dp)
                                    .height(32.dp)
                                    .clip(RoundedCornerShape(19.dp))
                            ) {
                                LoadingAnimation()
                            }
                            Spacer(modifier = Modifier.size(6.dp))
                            // Joins the resource string, a space and the stored name, e.g. a name
                            // of "Tetris" gives the loading text followed by " Tetris".
                            Text(
                                text = "${stringResource(id = R.string.loading_game)} $game",
                                style = TextStyle(
                                    color = Style.Color.textColor,
                                    fontSize = 17.sp,
                                    fontWeight = FontWeight.Bold
                                ),
                            )
                        }
                    }
                }
            }
        }
    }
}
