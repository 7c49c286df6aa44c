package com.pelreno.lemuroid.app.norvinia.views

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.pelreno.lemuroid.app.norvinia.ApiInterface
import com.pelreno.lemuroid.app.norvinia.MainActivityNorvinia
import com.pelreno.lemuroid.app.norvinia.Style
import com.pelreno.lemuroid.app.norvinia.models.GameReview
import com.pelreno.lemuroid.app.norvinia.models.SimpleResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// The review button, the helpers that send and delete a review through the API,
// a preview, and two small state setters for the review dialog and the review list.

@Composable
fun ReviewButton(color: Color = Style.Color.primary, text: String, onClick: () -> Unit) {
    // Clip comes before background and clickable, so both the fill and the press ripple keep the
    // 8dp rounded corners.
    Box(
        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(8.dp)).height(38.dp).background(color).clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // The text takes the background color so it contrasts with the filled button.
        Text(text, color = Style.Color.background, fontSize = 15.sp, fontWeight = FontWeight.Bold)
    }
}

// Sends the signed-in user's rating; onSuccess is only called on a failure or a 200 response with a body.
fun sendReview(context: Context, gameId: Int=0, text: String="", stars: Int=0, onSuccess: (Boolean)->Unit={})
{
    // On Android, Retrofit runs these callbacks on the main thread, so onSuccess may update
    // Compose state directly.
    ApiInterface.create().addRate(MainActivityNorvinia.account?.id.toString(), gameId, text, stars).enqueue(object : Callback<SimpleResponse> {
        override fun onResponse(call: Call<SimpleResponse>, response: Response<SimpleResponse>) { if(response.code() == 200) { response.body()?.let { onSuccess(it.success) } } }
        // A network failure reports false, the same as an unsuccessful response body.
        override fun onFailure(call: Call<SimpleResponse>, t: Throwable) { onSuccess(false) }
    })
}

// Does nothing when no account is signed in.
fun deleteReview(gameId: Int=0, onSuccess: (Boolean)->Unit={})
{
    MainActivityNorvinia.account?.id?.let {
        // The id is passed as it is here, while sendReview sends its string form.
        ApiInterface.create().deleteRate(it, gameId).enqueue(object : Callback<SimpleResponse> {
            // The lambda names its parameter body because it is an inner lambda; the outer it is
            // the account id.
            override fun onResponse(call: Call<SimpleResponse>, response: Response<SimpleResponse>) { if(response.code() == 200) { response.body()?.let { body -> onSuccess(body.success) } } }
            override fun onFailure(call: Call<SimpleResponse>, t: Throwable) { onSuccess(false) }
        })
    }
}

@Preview
@Composable
fun Preview() {

}

fun updateDialogText(state: MutableState<String>, value: String) { state.value = value }

private fun updateReviews(state: MutableState<GameReview?>, value: GameReview?) { state.value = value }
