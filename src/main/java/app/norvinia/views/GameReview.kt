/*
 * Compose screens and network helpers for game reviews. ListReviews asks getRates once for the
 * game's reviews and pulls out the one flagged isMine into myReview. It splits the rest into pages
 * of five GameReviewGroup entries, each with its own visible flag, and reports the average rating
 * through onReviews using calculateStars. ReviewDialog and RemoveReviewDialog work on that own
 * review; their callbacks write back into the same remembered myReview and recompute the average.
 * sendReview and deleteReview wrap the addRate and deleteRate calls with a Boolean result
 * callback.
 */
package app.norvinia.views

import android.app.Activity
import android.content.Context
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
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.norvinia.AppSettings
import app.norvinia.MainActivityNorvinia
import app.norvinia.install.GameInstallManager
import app.norvinia.models.GameReview
import app.norvinia.models.GameReviewGroup
import app.norvinia.models.GameReviewResponse
import app.norvinia.models.SimpleResponse
import app.norvinia.network.ApiInterface
import app.norvinia.util.RelativeTime
import app.norvinia.util.Style
import coil.compose.rememberAsyncImagePainter
import com.pelreno.lemuroid.R
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.floor
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Public top-level list of lowercase words in several languages; it holds no accents-stripped or
 * uppercase variants, so a match against it depends on how the caller normalizes the text it
 * checks.
 */
val offensiveWordList = listOf(
    "puta", "lixo", "merda", "bosta", "cu", "foda", "horrível", "caralho", "cacete", "arrombado",
    "buceta", "pika", "pica", "piroca", "pinto", "putaria", "fuder", "fude", "vtnc", "tnc", "vsf",
    "fdp", "pqp", "crlh", "carai", "caraio", "fuck", "basura", "pendejo", "mierda", "cabrón",
    "cabron", "carajo", "karajo", "cornudo", "corno", "concha", "coño", "lata", "pajero", "ass",
    "piss", "bitch", "shit", "pussy", "cunt", "damn", "hell", "inferno", "maconha", "droga"
)

// Row of filled stars, an optional half star and empty stars; tapping a star
// reports its 1-based position through onStars.
@Composable
fun RatingBar(
    modifier: Modifier = Modifier,
    rating: Double = 0.0,
    stars: Int = 5,
    size: Dp = 18.dp,
    onStars: (Int) -> Unit = RatingBarIntHandler(),
    starsColor: Color = Color.Yellow
) {
    // For rating 3.5 and 5 stars: floor gives 3 filled, ceil gives 4 so 1 unfilled, and the
    // non-zero fraction adds one half star, 5 icons in all; for 3.0 it is 3 filled, 2 unfilled and
    // no half star.
    val filledStars = floor(rating).toInt()
    // When rating exceeds stars this count goes negative and repeat then runs zero times, so only
    // the filled stars are drawn; a negative rating likewise leaves filledStars below zero and
    // draws none of them.
    val unfilledStars = (stars - ceil(rating)).toInt()
    // Any non-zero fraction counts as a half star, so 3.1 and 3.9 both draw one half icon.
    val halfStar = !(rating % 1).equals(0.0)
    Row(modifier = modifier, verticalAlignment = Alignment.Top) {
        // A weight-1 spacer before the first star and after every star spreads the icons evenly
        // over the width given by the modifier.
        Spacer(Modifier.weight(1f))
        repeat(filledStars) { index ->
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.star_full),
                contentDescription = null,
                modifier = Modifier
                    .size(size)
                    .clickable {
                        // Filled star at index 0 reports 1, so the reported value is always the
                        // star's 1-based position in the row.
                        onStars(index + 1)
                    },
                tint = starsColor
            )
            Spacer(Modifier.weight(1f))
        }
        if (halfStar) {
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.half_star),
                contentDescription = null,
                modifier = Modifier
                    .size(size)
                    .clickable {
                        // The half star sits right after the filled ones, so for 3.5 it reports 4.
                        onStars(filledStars + 1)
                    },
                tint = starsColor
            )
            Spacer(Modifier.weight(1f))
        }
        repeat(unfilledStars) {
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.star),
                contentDescription = null,
                modifier = Modifier
                    .size(size)
                    .clickable {
                        // Unfilled positions continue after the filled and half stars: for 3.5 the
                        // single empty star (it = 0) reports 3 + 0 + 1 + 1 = 5.
                        onStars(filledStars + it + 1 + if (halfStar) 1 else 0)
                    },
                tint = starsColor
            )
            Spacer(Modifier.weight(1f))
        }
    }
}

/**
 * Compact, read-only form of [RatingBar]: the stars sit side by side at their own width, in the
 * app's yellow. 3.5 gives three filled stars, a half star and one empty star.
 */
@Composable
fun RatingBar2(rating: Double, size: Dp, modifier: Modifier = Modifier, stars: Int = 5) {
    // Clamping keeps the filled count within 0..stars, so 7.2 with 5 stars draws exactly five full
    // stars.
    val filledStars = floor(rating).toInt().coerceIn(0, stars)
    // A half star is only added while there is room for it, so 5.5 with 5 stars gives no half icon
    // and unfilledStars below comes to 0.
    val halfStar = filledStars < stars && rating % 1 != 0.0
    // The three counts always add up to stars, since the empty stars are what is left after the
    // filled and half ones.
    val unfilledStars = stars - filledStars - if (halfStar) 1 else 0
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        repeat(filledStars) { StarIcon(R.drawable.star_full, size) }
        if (halfStar) StarIcon(R.drawable.half_star, size)
        repeat(unfilledStars) { StarIcon(R.drawable.star, size) }
    }
}

/**
 * Draws one non-clickable star drawable at the given size, tinted Style.Color.yellow.
 */
@Composable
private fun StarIcon(drawable: Int, size: Dp) {
    Icon(
        imageVector = ImageVector.vectorResource(drawable),
        contentDescription = null,
        modifier = Modifier.size(size),
        tint = Style.Color.yellow
    )
}

// Review dialog: the rating stars, the comment field, the review button and the
// offensive-word notice. While loading, only a loading animation is shown.
@Composable
fun ReviewDialog(gameReview: GameReview, onReview: (GameReview) -> Unit, setShowDialog: (Boolean) -> Unit) {

    // Seeded once from gameReview.comment; remember has no key, so a different gameReview passed
    // on a later recomposition does not reset the field while the dialog stays open.
    val textEdit = remember { mutableStateOf(gameReview.comment) }
    // Holds the chosen star count as an Int; shown through RatingBar as a whole number, so the
    // dialog never draws a half star.
    val starsEdit = remember { mutableStateOf(gameReview.stars) }
    // Passed to ReviewDialogSubmitAction, the only place in this function that can flip it.
    val loading = remember { mutableStateOf(false) }
    // Also handed to the submit action; the red notice near the bottom reads it.
    val offensiveWordDetected = remember { mutableStateOf(false) }
    val context = LocalContext.current

    // Back press and taps outside the dialog window both go through ReviewDialogDismissAction with
    // setShowDialog.
    Dialog(
        onDismissRequest = ReviewDialogDismissAction(setShowDialog),
        properties = DialogProperties()
    ) {
        // This full-size box catches taps around the card and sends them to the same dismiss
        // action, with no ripple because indication is null.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(interactionSource = remember { MutableInteractionSource() }, indication = null, onClick = ReviewDialogDismissAction(setShowDialog)),
            contentAlignment = Alignment.Center
        ) {
            Box(
                Modifier
                    .clip(RoundedCornerShape(8.dp))
                    .background(Style.Color.background3)
                    .padding(12.dp)
            ) {
                // While the review is being sent, the whole form is replaced, so the stars,
                // comment and button can't be used again.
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
                        // A tapped star's 1-based position goes to ReviewDialogStarsChangeHandler
                        // along with starsEdit; the bar redraws from starsEdit.value.
                        RatingBar(
                            modifier = Modifier
                                .height(40.dp),
                            rating = starsEdit.value.toDouble(),
                            size = 38.dp,
                            onStars = ReviewDialogStarsChangeHandler(starsEdit)
                        )
                        Spacer(modifier = Modifier.size(7.dp))
                        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                            // The avatar comes from the stored user's imageUrl; with no stored
                            // user the painter gets a null model.
                            Image(
                                painter = rememberAsyncImagePainter(AppSettings.getUser(context)?.imageUrl),
                                contentDescription = "account image",
                                modifier = Modifier
                                    .size(56.dp)
                                    .clip(RoundedCornerShape(12.dp)),
                                contentScale = ContentScale.Crop
                            )
                            Spacer(modifier = Modifier.size(7.dp))
                            // fillMaxWidth followed by weight(1f) lets the field take the row
                            // width left over after the 56dp avatar and the spacer.
                            TextField(
                                value = textEdit.value,
                                onValueChange = ReviewDialogTextChangeHandler(textEdit),
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .weight(1f)
                                    .border(2.dp, Style.Color.textColor2, RoundedCornerShape(8.dp)),
                                textStyle = TextStyle(Style.Color.textColor),
                                placeholder = { Text(stringResource(R.string.type_something), color = Style.Color.textColor2) },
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
                        // Zero stars or an offensive word keeps the dialog open and sends nothing.
                        ReviewButton(
                            onClick = ReviewDialogSubmitAction(context, gameReview, starsEdit, offensiveWordDetected, textEdit, loading, setShowDialog, onReview),
                            text = stringResource(R.string.review)
                        )
                        // The notice only appears once offensiveWordDetected is true, and only the
                        // submit action holds that state.
                        if (offensiveWordDetected.value) {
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

@Composable
fun ListReviews(activity: Activity, gameId: Int, onReviews: (Double) -> Unit = ListReviewsDoubleHandler()) {

    // Page size: the other users' reviews are split into groups of this many, and each load-more
    // tap reveals one group.
    val countGamesToShow = 5
    val context = LocalContext.current

    // The stored user counts as signed in once the Google login has replaced the anonymous one.
    val user = AppSettings.getUser(context)?.takeIf { !it.isAnonym }

    // A signed-in user's googleId is sent with the request; without one the literal "0" is sent
    // instead.
    val gameIdLoggedIn = user?.googleId ?: "0"

    val showReviewDialog = remember { mutableStateOf(false) }
    val showRemoveReviewDialog = remember { mutableStateOf(false) }
    // Receives the other users' reviews; the own review is removed from it after loading, so it
    // never shows in the paged list.
    val rates = remember { mutableStateListOf<GameReview>() }
    val isLoaded = remember { mutableStateOf(false) }
    // Starts as an empty GameReview and is replaced by the server's isMine review when one comes
    // back.
    val myReview = remember { mutableStateOf(GameReview()) }
    // Runs on every recomposition and changes a field of the held object rather than the state
    // value itself, so it does not trigger a recomposition; it also overwrites the gameId of a
    // review taken from the response.
    myReview.value.gameId = gameId
    val reviewsGroup: SnapshotStateList<GameReviewGroup> =
        remember { mutableStateListOf() }

    // Reveals the first still hidden page of reviews
    fun addGroup() {
        // Looks up the first group with visible false and turns it on; the load-more button that
        // calls this is only shown while the last group is hidden, so a hidden group exists
        // whenever it runs.
        val findIndex =
            reviewsGroup.indexOf(reviewsGroup.find { review -> !review.visible.value })
        reviewsGroup[findIndex].visible.value = true
    }

    // Any composition that happens while isLoaded is still false enqueues another request; the
    // check at the top of onResponse makes only the first answer count.
    if (!isLoaded.value) {

        // Retrofit enqueue runs the call in the background and delivers onResponse or onFailure on
        // the Android main thread, where writing Compose state is allowed.
        val requestRatesGame = ApiInterface.create().getRates(gameIdLoggedIn, gameId)
        requestRatesGame.enqueue(object : retrofit2.Callback<GameReviewResponse> {

            override fun onResponse(
                call: retrofit2.Call<GameReviewResponse>,
                response: retrofit2.Response<GameReviewResponse>
            ) {
                // Later responses from repeated requests are dropped here, so the lists are never
                // filled twice.
                if (isLoaded.value) {
                    return
                }
                isLoaded.value = true

                // isLoaded is already true, so a response without a body ends loading with empty
                // lists and the screen shows the no-reviews message.
                val reviewResponse = response.body() ?: return

                // The list arrives reversed before use, and a null reviews field stops processing
                // here without calling onReviews.
                rates.addAll(reviewResponse.reviews?.reversed() ?: return)

                // Only the first review flagged isMine is moved out; indexOf on a null find result
                // gives -1, which the check below skips.
                val index = rates.indexOf(rates.find { review -> review.isMine })

                if (index > -1) {
                    myReview.value = rates[index]
                    rates.removeAt(index)
                }


                // counter counts reviews in the current group and indexGroup points at that group;
                // 12 reviews give groups of 5, 5 and 2, with only the first visible.
                var counter = 0
                var indexGroup = 0

                // Split the other reviews into pages of countGamesToShow; only the first page starts visible
                rates.forEach { gameReview ->

                    if (reviewsGroup.isEmpty() || reviewsGroup.size < indexGroup + 1) {

                        // A new group is added whenever indexGroup points one past the end, which
                        // happens on the first review and right after each full group.
                        reviewsGroup.add(GameReviewGroup())

                        if (indexGroup == 0) {
                            reviewsGroup[indexGroup].visible.value = true
                        }
                    }

                    reviewsGroup[indexGroup].gameReviews.add(gameReview)
                    counter++;

                    // After the fifth review the counter resets and the next review opens a new
                    // group.
                    if (counter == countGamesToShow) {
                        counter = 0
                        indexGroup++
                    }
                }

                // The average covers the other reviews plus the own review's stars; calculateStars
                // leaves out a zero star count.
                onReviews(
                    calculateStars(
                        rates.toList(),
                        myReview.value.stars
                    )
                )

            }

            // On a network failure loading ends with empty lists and onReviews is not called.
            override fun onFailure(call: retrofit2.Call<GameReviewResponse>, t: Throwable) {
                isLoaded.value = true
            }

        })
    }

    if (showReviewDialog.value) {

        // The dialog edits myReview.value; on success the returned review replaces myReview and
        // the average is recomputed from rates plus its stars.
        ReviewDialog(
            myReview.value,
            remember(myReview, onReviews, rates) {
                { reviewResponse ->
                    myReview.value = reviewResponse

                    onReviews(
                        calculateStars(
                            rates.toList(),
                            myReview.value.stars
                        )
                    )

                }
            }, remember(showReviewDialog) {
                { show ->
                    showReviewDialog.value = show
                }
            }
        )
    }


    // After a confirmed removal the own review is cleared in place: isMine false hides its card,
    // and stars at 0 leave it out of the recomputed average.
    if (showRemoveReviewDialog.value) {
        RemoveReviewDialog(
            gameId,
            remember(showRemoveReviewDialog) {
                { show ->
                    showRemoveReviewDialog.value = show
                }
            }, remember(myReview, onReviews, rates) {
                {
                    myReview.value.isMine = false
                    myReview.value.comment = ""
                    myReview.value.stars = 0
                    onReviews(
                        calculateStars(
                            rates.toList(),
                            myReview.value.stars
                        )
                    )
                }
            })
    }


    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Until the first response or failure sets isLoaded, the whole list area shows only the
        // loading animation at the bottom.
        if (isLoaded.value) {
            Spacer(modifier = Modifier.size(8.dp))

            // The review button needs the game to be installed and no existing review from this
            // user. showRateGame is state, so the button appears as soon as the game turns playable.
            if (GameReviewViewModel.showRateGame && GameInstallManager.gameHasInstalled(gameId) && !myReview.value.isMine) {

                ReviewButton(
                    text = stringResource(id = R.string.review_this_game)
                ) {

                    // Without a signed-in user, signing in comes first, and the dialog opens only after
                    // that sign-in.
                    if (user == null) {
                        MainActivityNorvinia.signIn(
                            activity,
                            ListReviewsShowDialogAction(showReviewDialog)
                        )
                    } else {
                        showReviewDialog.value = true
                    }

                }

            } else {
                // When the review button is hidden and the user has no review yet, a hint asks
                // them to play the game first.
                if (!myReview.value.isMine) {
                    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                        Text(
                            text = stringResource(id = R.string.play_the_game_to_review),
                            color = Style.Color.textColor2,
                            fontSize = 12.sp,
                            textAlign = TextAlign.Center
                        )
                    }
                }
            }

            // The own review gets its own card above the list, with edit reopening the review
            // dialog and remove opening the confirmation dialog.
            if (myReview.value.isMine) {
                ReviewItem(
                    myReview.value,
                    remember(showReviewDialog) {
                        // Edit uses ListReviewsShowDialogAction with the dialog flag, the same
                        // action the sign-in path passes on.
                        ListReviewsShowDialogAction(showReviewDialog)
                    }, remember(showRemoveReviewDialog) {
                        {
                            showRemoveReviewDialog.value = true
                        }
                    }
                )
            }

            if (rates.isNotEmpty()) {

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Groups are drawn in order, but only those whose visible flag is on, so
                    // revealed pages stack below the first.
                    reviewsGroup.forEach { review ->

                        if (review.visible.value) {
                            for (reviewItem in review.gameReviews) {
                                // ReviewItem shows edit and remove only for reviews flagged
                                // isMine, so these handlers are only reachable from such a review.
                                ReviewItem(
                                    reviewItem,
                                    ListReviewsEmptyEditAction(),
                                    ListReviewsEmptyDeleteAction()
                                )
                            }
                        }
                    }

                    // With 12 reviews there are three groups; two taps reveal groups 2 and 3,
                    // after which the last one is visible and the button goes away.
                    if (reviewsGroup.size > 1 && !reviewsGroup.last().visible.value) {
                        Spacer(modifier = Modifier.size(10.dp))
                        ReviewButton(
                            text = stringResource(id = R.string.load_more_reviews),
                            onClick = remember(reviewsGroup) {
                                {
                                    addGroup()
                                }
                            })
                    }
                }

            } else if (rates.isEmpty() && !myReview.value.isMine) {
                // Shown only when there are neither other reviews nor an own review.
                Spacer(modifier = Modifier.size(12.dp))
                Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
                    Text(
                        text = stringResource(id = R.string.this_game_not_have_review_review_it),
                        color = Style.Color.textColor2,
                        fontSize = 13.sp,
                        textAlign = TextAlign.Center
                    )
                }
            }
        } else {
            Box(
                modifier = Modifier
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                Box(
                    Modifier.size(52.dp), contentAlignment = Alignment.TopStart
                ) {
                    LoadingAnimation()
                }
            }
        }
    }
}

/**
 * Averages the other reviews' stars with the user's own stars and rounds to one decimal; with no
 * reviews and myStars 0 it returns 0.0.
 */
fun calculateStars(rates: List<GameReview>, myStars: Int = 0): Double {

    if (rates.isEmpty() && myStars == 0) return 0.0
    val sum = 0
    // The pattern "#.#" keeps at most one decimal and drops a trailing zero: stars 5, 4, 4 give 13
    // / 3 = 4.333… and format to "4.3".
    val df = DecimalFormat("#.#")
    val separator: DecimalFormatSymbols = DecimalFormatSymbols(Locale.US)
    df.decimalFormatSymbols = separator

    var countToCalc = 0
    var sumStars = sum + myStars

    // Only a positive own rating counts: with reviews 4 and 5 and myStars 3 the result is 12 / 3 =
    // 4.0, and with myStars 0 it is 9 / 2 = 4.5.
    if (myStars > 0) {
        countToCalc++
    }

    for (review in rates) {
        sumStars += review.stars
    }

    countToCalc += rates.size


    // DecimalFormat rounds half-even by default, so a value exactly between two tenths goes to the
    // even tenth.
    return df.format(sumStars.toDouble() / countToCalc).replace(",", ".").toDouble()
}

// Confirmation dialog for removing a review: shows a loading animation while the removal
// runs, otherwise the question with the yes and no buttons.
@Composable
fun RemoveReviewDialog(gameId: Int, setShowDialog: (isShow: Boolean) -> Unit, onRemoved: () -> Unit = RemoveReviewDialogEmptyAction()) {
    // Passed to RemoveReviewConfirmAction, which is the only call in this function that receives it;
    // while it is true, the dialog shows the spinner instead of the buttons.
    val loading = remember { mutableStateOf(false) }
    // Handed to RemoveReviewConfirmAction together with gameId, onRemoved and setShowDialog.
    val context = LocalContext.current
    Dialog(
        onDismissRequest = RemoveReviewDialogDismissAction(setShowDialog),
        properties = DialogProperties()
    ) {
        val interactionSource = remember { MutableInteractionSource() }
        // Taps around the card dismiss the dialog through the same action as the back press, with
        // no ripple.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = RemoveReviewDialogDismissAction(setShowDialog)
                ),
            contentAlignment = Alignment.Center
        ) {
            // While loading, a fixed 120dp card with the animation replaces the question, so yes
            // and no cannot be pressed twice.
            if (loading.value) {
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(8.dp))
                        .background(Style.Color.background3)
                        .fillMaxWidth().height(120.dp),
                    contentAlignment = Alignment.Center
                ) {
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
                            text = stringResource(R.string.really_remove_your_review),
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
                            Box(modifier = Modifier.weight(1f)) {
                                // The yes button is red, and confirming is left entirely to
                                // RemoveReviewConfirmAction, which receives the loading state and
                                // both callbacks.
                                ReviewButton(
                                    color = Style.Color.red2,
                                    stringResource(R.string.yes_text),
                                    onClick = RemoveReviewConfirmAction(
                                        gameId,
                                        loading,
                                        context,
                                        onRemoved,
                                        setShowDialog
                                    )
                                )
                            }
                            Spacer(Modifier.size(12.dp))
                            Box(modifier = Modifier.weight(1f)) {
                                // No goes through RemoveReviewCancelAction with setShowDialog.
                                ReviewButton(
                                    text = stringResource(R.string.no_text),
                                    onClick = RemoveReviewCancelAction(setShowDialog)
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

// The review button, the helpers that send and delete a review through the API,
// a preview, and two small state setters for the review dialog and the review list.

@Composable
fun ReviewButton(color: Color = Style.Color.primary, text: String, onClick: () -> Unit) {
    // Clipping comes before background and clickable, so both the fill and the press ripple keep
    // the 8dp rounded corners; the button always spans the full width at 38dp.
    Box(
        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(8.dp)).height(38.dp).background(color).clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // The label uses the background colour so it contrasts with the filled button.
        Text(text, color = Style.Color.background, fontSize = 15.sp, fontWeight = FontWeight.Bold)
    }
}

// Sends the signed-in user's rating; onSuccess is only called on a failure or a 200 response with a body.
fun sendReview(context: Context, gameId: Int=0, text: String="", stars: Int=0, onSuccess: (Boolean)->Unit=SendReviewResultHandler())
{
    // With no stored user, the nullable googleId becomes the text "null" through Kotlin's toString
    // on a null value, and that text is what gets sent.
    ApiInterface.create().addRate(AppSettings.getUser(context)?.googleId.toString(), gameId, text, stars).enqueue(object : Callback<SimpleResponse> {
        override fun onResponse(call: Call<SimpleResponse>, response: Response<SimpleResponse>) { if(response.code() == 200) { response.body()?.let { onSuccess(it.success) } } }
        override fun onFailure(call: Call<SimpleResponse>, t: Throwable) { onSuccess(false) }
    })
}

// Does nothing when no user is stored.
fun deleteReview(context: Context, gameId: Int=0, onSuccess: (Boolean)->Unit=DeleteReviewResultHandler())
{
    // The request is also skipped when a user is stored but has no googleId.
    AppSettings.getUser(context)?.googleId?.let {
        ApiInterface.create().deleteRate(it, gameId).enqueue(object : Callback<SimpleResponse> {
            override fun onResponse(call: Call<SimpleResponse>, response: Response<SimpleResponse>) { if(response.code() == 200) { response.body()?.let { body -> onSuccess(body.success) } } }
            override fun onFailure(call: Call<SimpleResponse>, t: Throwable) { onSuccess(false) }
        })
    }
}

/**
 * Preview entry point with an empty body; it renders nothing.
 */
@Preview
@Composable
fun Preview() {

}

/**
 * Writes the new text straight into the given state, which recomposes any reader of it.
 */
fun updateDialogText(state: MutableState<String>, value: String) { state.value = value }

/**
 * Replaces the held review, null included, in the given state.
 */
private fun updateReviews(state: MutableState<GameReview?>, value: GameReview?) { state.value = value }

// Review card: the user's avatar or initial, the name, the star rating,
// the comment and the date with edit and remove actions for the user's own review.
@Composable
fun ReviewItem(gameReview: GameReview, onEdit: () -> Unit, onDelete: () -> Unit) {
    // Needed by RelativeTime to build the localized date text.
    val context = LocalContext.current
    Box(
        modifier =
            Modifier
                .padding(top = 10.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(
                    if (gameReview.isMine) {
                        // The user's own review gets its own background colour, which sets it
                        // apart from the others in the list.
                        Style.Color.background22
                    } else {
                        Style.Color.background2
                    },
                ).padding(12.dp),
    ) {
        Row {
            // A remote avatar is loaded only when imageUrl is non-null and is neither "x" nor the
            // text "null"; anything else falls back to the initial on colorSelected.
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
                    // The tile shows the first character of the name in upper case.
                    Text(
                        text = gameReview.name.first().toString().uppercase(),
                        color = Style.Color.white,
                        fontSize = 22.sp,
                        fontWeight = FontWeight.Bold,
                        textAlign = TextAlign.Center,
                    )
                }
            }

            Spacer(Modifier.size(12.dp))
            Column(
                modifier =
                    Modifier
                        .weight(1f),
            ) {
                Row {
                    Text(
                        text =
                            gameReview.name,
                        modifier = Modifier.weight(1f),
                        color = Style.Color.textColor,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    // A 120dp read-only bar with the default onStars; stored stars are whole
                    // numbers, so no half star shows.
                    RatingBar(
                        Modifier.width(120.dp),
                        gameReview.stars.toDouble(),
                        size = 20.dp,
                    )
                }

                // An empty comment leaves out the text row entirely, so the card closes right
                // after the name and the stars.
                if (gameReview.comment.isNotEmpty()) {
                    Text(
                        text =
                            gameReview.comment,
                        color = Style.Color.textColor2,
                        fontSize = 14.sp,
                    )
                }
                Row {
                    val timeText =
                        RelativeTime.getRelativeLayout(gameReview.date, context)
                    Text(
                        text =
                            timeText.trim(),
                        modifier =
                            Modifier.weight(1f),
                        color = Style.Color.adsTextColor,
                        fontSize = 11.sp,
                    )

                    // Remove and edit appear only on the user's own review; their taps call the
                    // onDelete and onEdit passed in.
                    if (gameReview.isMine) {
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
                    // The 16dp gap is drawn on every card, own review or not, so the date column
                    // width is the same throughout.
                    Spacer(Modifier.size(16.dp))
                    if (gameReview.isMine) {
                        Text(
                            text = stringResource(R.string.edit_text),
                            modifier =
                                Modifier.clickable {
                                    onEdit()
                                },
                            color = Style.Color.primary,
                            fontSize = 11.sp,
                        )
                    }
                }
            }
        }
    }
}
