package com.pelreno.lemuroid.app.norvinia.views

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.pelreno.lemuroid.R
import com.pelreno.lemuroid.app.norvinia.ApiInterface
import com.pelreno.lemuroid.app.norvinia.GameInstallManager
import com.pelreno.lemuroid.app.norvinia.MainActivityNorvinia
import com.pelreno.lemuroid.app.norvinia.Style
import com.pelreno.lemuroid.app.norvinia.models.GameReview
import com.pelreno.lemuroid.app.norvinia.models.GameReviewGroup
import com.pelreno.lemuroid.app.norvinia.models.GameReviewResponse
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

@Composable
fun ListReviews(activity: Activity, gameId: Int, onReviews: (Double) -> Unit = {}) {

    val countGamesToShow = 5
    val context = LocalContext.current

    MainActivityNorvinia.account =
        GoogleSignIn.getLastSignedInAccount(context)

    // "0" is sent as the user id when no account is signed in.
    val gameIdLoggedIn =
        if (MainActivityNorvinia.account?.id == null) "0" else MainActivityNorvinia.account?.id.toString()

    val showReviewDialog = remember { mutableStateOf(false) }
    val showRemoveReviewDialog = remember { mutableStateOf(false) }
    val rates = remember { mutableStateListOf<GameReview>() }
    val isLoaded = remember { mutableStateOf(false) }
    val myReview = remember { mutableStateOf(GameReview()) }
    // This runs on every recomposition, so a review loaded from the server also gets this gameId.
    myReview.value.gameId = gameId
    val reviewsGroup: SnapshotStateList<GameReviewGroup> =
        remember { mutableStateListOf() }

    // Reveals the first still hidden page of reviews
    fun addGroup() {
        // This is only called from the load-more button. That button is shown only while the last
        // page is hidden, so a hidden page exists here.
        val findIndex =
            reviewsGroup.indexOf(reviewsGroup.find { review -> !review.visible.value })
        reviewsGroup[findIndex].visible.value = true
    }

    if (!isLoaded.value) {

        val requestRatesGame = ApiInterface.create().getRates(gameIdLoggedIn, gameId)
        requestRatesGame.enqueue(object : retrofit2.Callback<GameReviewResponse> {

            override fun onResponse(
                call: retrofit2.Call<GameReviewResponse>,
                response: retrofit2.Response<GameReviewResponse>
            ) {
                // Every recomposition before the load finishes enqueues another request, so only
                // the first response to arrive fills the lists. Later ones return here.
                if (isLoaded.value) {
                    return
                }
                // This is set before the body checks, so a missing body or a null review list
                // still ends the loading state and shows the empty message.
                isLoaded.value = true

                val reviewResponse = response.body() ?: return

                // The reviews are shown in the reverse of the server's order. If the list is null,
                // nothing is added and no average is reported.
                rates.addAll(reviewResponse.reviews?.reversed() ?: return)

                // indexOf(null) gives -1 when no review is marked as mine.
                val index = rates.indexOf(rates.find { review -> review.isMine })

                if (index > -1) {
                    // The user's own review is taken out of rates. This keeps it out of the pages
                    // and lets calculateStars count it once through myStars.
                    myReview.value = rates[index]
                    rates.removeAt(index)
                }


                // counter counts the reviews in the current page and indexGroup is that page's
                // index. For example, 12 reviews give pages of 5, 5 and 2.
                var counter = 0
                var indexGroup = 0

                // Split the other reviews into pages of countGamesToShow; only the first page starts visible
                rates.forEach { gameReview ->

                    if (reviewsGroup.isEmpty() || reviewsGroup.size < indexGroup + 1) {

                        reviewsGroup.add(GameReviewGroup())

                        // Only page 0 starts visible. The load-more button reveals the rest one at
                        // a time.
                        if (indexGroup == 0) {
                            reviewsGroup[indexGroup].visible.value = true
                        }
                    }

                    reviewsGroup[indexGroup].gameReviews.add(gameReview)
                    counter++;

                    // When a page reaches countGamesToShow reviews, the next review starts a new
                    // page.
                    if (counter == countGamesToShow) {
                        counter = 0
                        indexGroup++
                    }
                }

                onReviews(
                    calculateStars(
                        rates.toList(),
                        myReview.value.stars
                    )
                )

            }

            override fun onFailure(call: retrofit2.Call<GameReviewResponse>, t: Throwable) {
                isLoaded.value = true
            }

        })
    }

    if (showReviewDialog.value) {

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


    if (showRemoveReviewDialog.value) {
        RemoveReviewDialog(
            gameId,
            remember(showRemoveReviewDialog) {
                { show ->
                    showRemoveReviewDialog.value = show
                }
            }, remember(myReview, onReviews, rates) {
                {
                    // A stars value of 0 makes calculateStars leave the removed review out of the
                    // average.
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
        if (isLoaded.value) {
            Spacer(modifier = Modifier.size(8.dp))

            // The review button needs the game to be installed and no existing review from this
            // user.
            if (GameInstallManager.gameHasInstalled(gameId) && !myReview.value.isMine) {

                ReviewButton(
                    text = stringResource(id = R.string.review_this_game)
                ) {

                    // A missing or expired account signs in first, and the dialog opens only after
                    // that sign-in.
                    if (MainActivityNorvinia.account == null || MainActivityNorvinia.account!!.isExpired) {
                        MainActivityNorvinia.signIn(
                            activity
                        ) {
                            showReviewDialog.value = true
                        }
                    } else {
                        showReviewDialog.value = true
                    }

                }

            } else {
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

            if (myReview.value.isMine) {
                ReviewItem(
                    myReview.value,
                    remember(showReviewDialog) {
                        {
                            showReviewDialog.value = true
                        }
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
                    reviewsGroup.forEach { review ->

                        if (review.visible.value) {
                            for (reviewItem in review.gameReviews) {
                                ReviewItem(
                                    reviewItem,
                                    {},
                                    {}
                                )
                            }
                        }
                    }

                    // Pages are revealed in order. A hidden last page therefore means more pages
                    // remain.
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

fun calculateStars(rates: List<GameReview>, myStars: Int = 0): Double {

    // With no reviews and no own rating, this returns 0.0 instead of dividing 0 by 0.
    if (rates.isEmpty() && myStars == 0) return 0.0
    val sum = 0
    val df = DecimalFormat("#.#")
    val separator: DecimalFormatSymbols = DecimalFormatSymbols(Locale.US)
    df.decimalFormatSymbols = separator

    var countToCalc = 0
    var sumStars = sum + myStars

    // A myStars value of 0 means there is no own rating, so it is not counted.
    if (myStars > 0) {
        countToCalc++
    }

    for (review in rates) {
        sumStars += review.stars
    }

    countToCalc += rates.size


    // The result has at most one decimal, with '.' as the separator because of Locale.US. For
    // example, stars 4, 4, 5 give 13/3, formatted as "4.3". Stars 4 and 5 with myStars 3 give 12/3
    // = 4.0.
    return df.format(sumStars.toDouble() / countToCalc).replace(",", ".").toDouble()
}
