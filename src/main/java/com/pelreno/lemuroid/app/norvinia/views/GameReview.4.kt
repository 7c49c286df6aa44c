package com.pelreno.lemuroid.app.norvinia.views

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.pelreno.lemuroid.app.norvinia.Style

// Confirmation dialog for removing a review: shows a loading animation while the removal
// runs, otherwise the question with the yes and no buttons.
@Composable
fun RemoveReviewDialog(gameId: Int, setShowDialog: (isShow: Boolean) -> Unit, onRemoved: () -> Unit = {}) {
    // Passed to confirmRemoveAction, which is the only call in this function that receives it;
    // while it is true, the dialog shows the spinner instead of the buttons.
    val loading = remember { mutableStateOf(false) }
    // Read here because the button's onClick lambda is not composable and cannot read LocalContext
    // itself.
    val context = LocalContext.current
    Dialog(
        onDismissRequest = { setShowDialog(false) },
        properties = DialogProperties()
    ) {
        // Taps on the full-size backdrop close the dialog; with indication set to null, they show
        // no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = { setShowDialog(false) }
                ),
            contentAlignment = Alignment.Center
        ) {
            // Recomposes between the two card contents whenever loading.value changes.
            if (loading.value) {
                // Fixed height keeps the card from shrinking to the spinner's size while loading.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .background(Style.Color.background3)
                        .fillMaxWidth().height(120.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // Bounds LoadingAnimation to a 52dp square in the middle of the card.
                    Box(modifier = Modifier.width(52.dp).height(52.dp)) {
                        LoadingAnimation()
                    }
                }
            } else {
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .background(Style.Color.background3)
                        .padding(12.dp)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.Center
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = stringResource(com.pelreno.lemuroid.R.string.really_remove_your_review),
                            color = Style.Color.textColor,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Bold,
                            textAlign = TextAlign.Center,
                        )
                        Spacer(Modifier.size(12.dp))
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            // Both buttons get weight 1f, so they share the row width equally
                            // whatever their label lengths.
                            Box(modifier = Modifier.weight(1f)) {
                                ReviewButton(
                                    color = Style.Color.red2,
                                    stringResource(com.pelreno.lemuroid.R.string.yes_text),
                                    onClick = {
                                        confirmRemoveAction(
                                            gameId,
                                            loading,
                                            context,
                                            onRemoved,
                                            setShowDialog
                                        )
                                    }
                                )
                            }
                            // Same 12dp gap as the spacing above the row.
                            Spacer(Modifier.size(12.dp))
                            Box(modifier = Modifier.weight(1f)) {
                                // Declining only closes the dialog; onRemoved is never called on
                                // this path.
                                ReviewButton(
                                    text = stringResource(com.pelreno.lemuroid.R.string.no_text),
                                    onClick = { setShowDialog(false) }
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
