/*
 * Shows a modal confirmation dialog for deleting a game, drawn with Jetpack Compose. The game to
 * delete is held in a companion-object field, so setGame must be called before ShowDialog composes
 * for the message to name it. ShowDialog draws nothing unless the DialogManager's visibility state
 * is true. When it is, a full-screen backdrop holds a centred card with a title, a message naming
 * the game and two buttons. The cancel and delete handlers come from DeleteGameDismissAction and
 * DeleteGameDeleteAction, which both get the same DialogManager, and the delete one also gets the
 * Context.
 */
package app.norvinia.dialogs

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
import androidx.compose.material3.Button
import androidx.compose.material3.Text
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
import app.norvinia.models.GameManager
import app.norvinia.util.DialogManager
import app.norvinia.util.Style
import com.pelreno.lemuroid.R

class DeleteGame {
    companion object {
        /**
         * Lives in the companion object, so every caller shares it. It stays null until setGame
         * runs, and the last value set is kept for later dialogs.
         */
        internal var game: GameManager? = null
        /**
         * Only stores the reference and does not open the dialog, so visibility must be switched
         * on separately through the DialogManager.
         */
        fun setGame(gameManager: GameManager) {
            game = gameManager
        }
        @Composable
        fun ShowDialog(dialogManager: DialogManager, context: Context) {
            // Reading visibility.value inside composition makes this function recompose when that
            // state changes, so setting it to false removes the whole dialog.
            if (dialogManager.visibility.value)
                Box (
                    modifier = Modifier
                        .fillMaxSize()
                        .background(color = Style.Color.backgroundDialog)
                        // Tapping outside the dialog dismisses it
                        .clickable { dialogManager.setVisibility(false) },
                    contentAlignment = Alignment.TopStart,
                ) {
                    // The card takes 80% of the screen width and is centred. Padding comes after
                    // clip and background, so it spaces the content inside the rounded, coloured
                    // area.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth(0.8f)
                            .clip(shape = RoundedCornerShape(8.dp))
                            .background(color = Style.Color.background3)
                            .align(alignment = Alignment.Center)
                            .padding(8.dp),
                        contentAlignment = Alignment.TopStart,
                    ) {
                        Column (
                            modifier = Modifier.fillMaxWidth(),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.CenterHorizontally,
                        ) {
                            Text(
                                text = stringResource(R.string.delete_game),
                                style = TextStyle(
                                    color = Style.Color.textColor,
                                    fontSize = 17.sp,
                                    fontWeight = FontWeight.Bold,
                                ),
                            )

                            Spacer(modifier = Modifier.size(6.dp))

                            // The game title is appended after a space. It is read from the shared
                            // field at composition time, so it shows whatever setGame last stored.
                            Text(
                                text = stringResource(R.string.wish_delete_game) + " ${game?.title}",
                                textAlign = TextAlign.Center,
                                style = TextStyle(
                                    color = Style.Color.textColor,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.Bold,
                                ),
                            )

                            Spacer(modifier = Modifier.size(6.dp))

                            // Fixed(2) puts the two items side by side, each taking half the row:
                            // cancel on the left, delete on the right.
                            LazyVerticalGrid(
                                columns = GridCells.Fixed(2)
                            ) {
                                item {
                                    // DeleteGameDismissAction is called during composition, and
                                    // its result becomes this button's click handler.
                                    Button(onClick = DeleteGameDismissAction(dialogManager)) {
                                        Text(text = stringResource(android.R.string.cancel))
                                    }
                                }
                                item {
                                    // Same pattern as the cancel button, but this action also
                                    // receives the Context, which ShowDialog itself only passes
                                    // along.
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
