package com.pelreno.lemuroid.app.norvinia.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.pelreno.lemuroid.R
import com.pelreno.lemuroid.app.norvinia.Style
import com.pelreno.lemuroid.app.norvinia.Style.Color
import com.pelreno.lemuroid.app.norvinia.lib.RelativeTime
import com.pelreno.lemuroid.app.norvinia.models.GameReview

// Review card: the user's avatar or initial, the name, the star rating,
// the comment and the date with edit and remove actions for the user's own review.
@Composable
fun ReviewItem(gameReview: GameReview, onEdit: () -> Unit, onDelete: () -> Unit) {
    val context = LocalContext.current
    Box(
        modifier =
            Modifier
                .padding(top = 10.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(
                    if (gameReview.isMine()) {
                        Color.background22
                    } else {
                        Color.background2
                    },
                ).padding(12.dp),
    ) {
        Row {
            // Only a non-null URL other than the literal strings "x" and "null" loads an image;
            // any of those three values falls back to the initial tile below.
            if (gameReview.imageUrl != null && gameReview.imageUrl != "x" && gameReview.imageUrl != "null") {
                val imageUrl = gameReview.imageUrl
                val painter =
                    rememberAsyncImagePainter(
                        model = imageUrl,
                    )
                Image(
                    painter = painter,
                    contentDescription = "account image",
                    modifier =
                        Modifier
                            .size(38.dp)
                            .clip(RoundedCornerShape(12.dp)),
                    contentScale = ContentScale.Crop,
                )
            } else {
                Box(
                    modifier =
                        Modifier
                            .size(38.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .background(gameReview.colorSelected),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = gameReview.name.first().toString().uppercase(),
                        color = Color.white,
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                    )
                }
            }

            Spacer(Modifier.size(12.dp))
            // weight(1f) gives the text column all the width left after the 38dp avatar and the
            // 12dp spacer.
            Column(
                modifier =
                    Modifier
                        .weight(1f),
            ) {
                Row {
                    // The name takes the remaining width, so a long name shrinks instead of
                    // pushing the fixed 120dp rating bar off the card.
                    Text(
                        text =
                            gameReview.name,
                        modifier = Modifier.weight(1f),
                        color = Color.textColor,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    RatingBar(
                        Modifier.width(120.dp),
                        gameReview.stars,
                        starSize = 20.dp,
                    )
                }

                // An empty comment adds no text line, so a stars-only review has no blank gap.
                if (gameReview.comment.isNotEmpty()) {
                    Text(
                        text =
                            gameReview.comment,
                        color = Color.textColor2,
                        fontSize = 14.sp,
                    )
                }
                Row {
                    val timeText =
                        RelativeTime.getRelativeLayout(gameReview.date, context)
                    // weight(1f) pushes the remove and edit actions to the right end of the row.
                    Text(
                        text =
                            timeText.trim(),
                        modifier =
                            Modifier.weight(1f),
                        color = Color.adsTextColor,
                        fontSize = 11.sp,
                    )

                    // Remove and edit appear only on the user's own review.
                    if (gameReview.isMine()) {
                        Text(
                            text = stringResource(R.string.remove),
                            modifier =
                                Modifier.clickable {
                                    onDelete()
                                },
                            fontSize = 11.sp,
                            color = Style.Color.red,
                        )
                    }
                    // This gap is always added, even when neither action is shown, so the date
                    // keeps the same right margin on every card.
                    Spacer(Modifier.size(16.dp))
                    if (gameReview.isMine()) {
                        Text(
                            text = stringResource(com.pelreno.lemuroid.R.string.edit_text),
                            modifier =
                                Modifier.clickable {
                                    onEdit()
                                },
                            color = Color.primary,
                            fontSize = 11.sp,
                        )
                    }
                }
            }
        }
    }
}
