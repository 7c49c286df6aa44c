package com.pelreno.lemuroid.app.norvinia.views

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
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
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import coil.compose.rememberAsyncImagePainter
import com.pelreno.lemuroid.R
import com.pelreno.lemuroid.app.norvinia.MainActivityNorvinia
import com.pelreno.lemuroid.app.norvinia.Style
import com.pelreno.lemuroid.app.norvinia.models.GameReview

// Review dialog: the rating stars, the comment field, the review button and the
// offensive-word notice. While loading, only a loading animation is shown.
@Composable
fun ReviewDialog(gameReview: GameReview,onReview: (GameReview) -> Unit, setShowDialog: (Boolean) -> Unit) {

    // The state is seeded once from the incoming review. Because remember has no key, a different
    // gameReview passed while the dialog is composed does not reset the comment or stars.
    val comment = remember { mutableStateOf(gameReview.comment) }
    val stars = remember { mutableStateOf(gameReview.stars) }
    val loading = remember { mutableStateOf(false) }
    val offensive = remember { mutableStateOf(false) }
    val context = LocalContext.current

    Dialog(
        onDismissRequest = {
            setShowDialog(false)
        },
        properties = DialogProperties()
    ) {
        // This box fills the whole dialog window, so a tap outside the card closes the dialog,
        // just as a dismiss request does.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null) {
                    // indication = null removes the ripple, so a tap on the backdrop gives no
                    // visual feedback.
                    setShowDialog(false)
                },
            contentAlignment = Alignment.Center
        ) {
            Box(
                Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .background(Style.Color.background3)
                    .padding(12.dp)
            ) {
                // While loading, the whole form is replaced, so the stars, comment and button
                // can't be used again.
                if (loading.value) {
                    Box(
                        Modifier
                            .fillMaxWidth()
                            .height(120.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Box(modifier = Modifier
                            .width(52.dp)
                            .height(52.dp)
                        ) {
                            LoadingAnimation()
                        }
                    }
                } else {
                    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(
                            text = stringResource(R.string.rate_this_game),
                            color = Style.Color.textColor,
                            fontSize = 17.sp,
                            fontWeight = FontWeight.Bold
                        )
                        Spacer(modifier = Modifier.size(4.dp))
                        RatingBar(
                            modifier = Modifier
                                .height(40.dp),
                            rating = stars.value.toDouble(),
                            size = 38.dp,
                            onRatingChanged = { new ->
                                stars.value = new
                            }
                        )
                        Spacer(modifier = Modifier.size(7.dp))
                        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                            Image(
                                painter = rememberAsyncImagePainter(MainActivityNorvinia.account?.photoUrl),
                                contentDescription = "account image",
                                modifier = Modifier
                                    .size(56.dp)
                                    .clip(RoundedCornerShape(12.dp)),
                                contentScale = ContentScale.Crop
                            )
                            Spacer(modifier = Modifier.size(7.dp))
                            TextField(
                                value = comment.value,
                                onValueChange = { new ->
                                    if (new.trim().length < 200) {
                                        // Edits are accepted only while the trimmed text stays
                                        // under 200 characters, so leading and trailing spaces
                                        // don't count toward the limit. An edit whose trimmed text
                                        // reaches 200 is dropped and the field keeps its previous
                                        // value.
                                        comment.value = new
                                    }
                                },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .weight(1f)
                                    .border(2.dp, Style.Color.textColor2, RoundedCornerShape(8.dp)),
                                textStyle = TextStyle(Style.Color.textColor),
                                placeholder = {},
                                colors = TextFieldDefaults.textFieldColors(
                                    backgroundColor = Color.Transparent,
                                    cursorColor = Style.Color.textColor,
                                    focusedIndicatorColor = Color.Transparent,
                                    unfocusedIndicatorColor = Color.Transparent,
                                    focusedLabelColor = Style.Color.textColor,
                                )
                            )
                        }
                        Spacer(modifier = Modifier.size(10.dp))
                        ReviewButton(
                            onClick = {
                                if (stars.value > 0) {
                                    // The offensive-word check runs only once at least one star is
                                    // set. With zero stars the comment is never checked.
                                    if (!WordsHelper.checkIfContainsOffensiveWords(comment.value)) {
                                        // Loading is set before the callback and the dialog is
                                        // closed right after it, so the loading view can only show
                                        // during this same click.
                                        loading.value = true
                                        // Title and system are copied from the incoming review.
                                        // Only the stars and comment come from the dialog state.
                                        onReview(GameReview(title = gameReview.title, stars = stars.value, comment = comment.value, system = gameReview.system))
                                        setShowDialog(false)
                                    } else {
                                        // This flag is never cleared while the dialog stays
                                        // composed. Editing the comment does not hide the notice;
                                        // only a successful submit closes the dialog.
                                        offensive.value = true
                                    }
                                } else {
                                    // Zero stars blocks submission entirely. Nothing is sent and
                                    // the dialog stays open.
                                    Toast.makeText(context, context.getString(R.string.review_no_stars), Toast.LENGTH_LONG).show()
                                }
                            },
                            title = stringResource(R.string.review)
                        )
                        // The notice sits below the review button and appears only after a submit
                        // attempt was rejected for offensive words.
                        if (offensive.value) {
                            Spacer(modifier = Modifier.size(10.dp))
                            Text(
                                text = stringResource(R.string.review_no_offensive_words),
                                color = Style.Color.red2,
                                fontSize = 15.sp,
                                fontStyle = null,
                                textAlign = TextAlign.Center,
                            )
                        }
                    }
                }
            }
        }
    }
}
