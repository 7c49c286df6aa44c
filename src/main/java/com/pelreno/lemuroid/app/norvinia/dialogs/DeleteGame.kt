/*
 * Compose confirmation dialog for deleting a single game, drawn only while the DialogManager's
 * visibility flag is true. A caller first stores the target game through setGame. ShowDialog then
 * reads that shared companion field to show the title, and the delete action reads the same field
 * when the user confirms. Tapping the dimmed backdrop or Cancel only hides the dialog, while
 * Delete hides it and then removes the stored game.
 */
package com.pelreno.lemuroid.app.norvinia.dialogs

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelreno.lemuroid.R
import com.pelreno.lemuroid.app.norvinia.DialogManager
import com.pelreno.lemuroid.app.norvinia.Style
import com.pelreno.lemuroid.app.norvinia.models.GameManager

class DeleteGame {

    companion object {

        /**
         * This single companion field is shared by every ShowDialog call and by the delete action.
         * It stays null until setGame runs, and each later call overwrites it.
         */
        internal var game : GameManager? = null

        fun setGame(gameManager: GameManager){
            game = gameManager
        }
        @Composable
        fun ShowDialog(dialogManager: DialogManager, context: Context) {
            val visibility = dialogManager.visibility
            // Nothing at all is composed while the flag is false, so the backdrop, the card and
            // both buttons are absent.
            if (visibility.value) {
                // The full-screen dimmed backdrop closes the dialog on a tap anywhere, the same as
                // Cancel.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Style.Color.backgroundDialog)
                        .clickable { dialogManager.setVisibility(false) },
                    contentAlignment = Alignment.TopStart
                )
                {
                    // The card is centred at 80% of the backdrop's width. Padding comes after clip
                    // and background, so the 8dp inset sits inside the rounded, coloured area.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(0.8f)
                            .clip(RoundedCornerShape(8.dp))
                            .background(Style.Color.background3)
                            .align(Alignment.Center)
                            .padding(8.dp),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Column(
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The heading reuses the same string as the confirm button's label.
                            Text(
                                text = stringResource(R.string.delete_game),
                                style = TextStyle(
                                    color = Style.Color.textColor,
                                    fontSize = 17.sp,
                                    fontWeight = FontWeight.Bold
                                )
                            )
                            Spacer(Modifier.size(6.dp))
                            // The stored title is appended after a space. With no game set,
                            // Kotlin's string template renders the word null in its place.
                            Text(
                                text = stringResource(R.string.wish_delete_game) + " ${game?.title}",
                                style = TextStyle(
                                    color = Style.Color.textColor,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Bold
                                ),
                                textAlign = TextAlign.Center
                            )
                            Spacer(Modifier.size(6.dp))
                            // Two fixed columns give Cancel and Delete equal widths side by side,
                            // with Cancel in the first column.
                            LazyVerticalGrid(
                                columns = GridCells.Fixed(2)
                            ) {
                                item {
                                    // A new handler is created on each recomposition, and it only
                                    // hides the dialog.
                                    Button(onClick = DeleteGameDismissAction(dialogManager)) {
                                        Text(text = stringResource(android.R.string.cancel))
                                    }
                                }
                                item {
                                    // Passes the context through for the deletion. The handler
                                    // hides the dialog before removing the game stored by setGame.
                                    Button(onClick = DeleteGameDeleteAction(dialogManager, context)) {
                                        Text(text = stringResource(R.string.delete_game))
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
