package app.norvinia

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.norvinia.ads.AdsController
import app.norvinia.install.GameInstallManager
import app.norvinia.models.Game
import app.norvinia.network.ApiInterface
import app.norvinia.util.DialogManager
import app.norvinia.util.Style.Color
import app.norvinia.views.GameReviewViewModel
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.common.api.ApiException
import com.pelreno.lemuroid.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class GameActivity : ComponentActivity() {

    private var game : Game? = null

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 11 is handled as a Google sign-in result. getResult throws ApiException
        // when sign-in failed, so the onLogin listeners below are reached only on success.
        if (requestCode == 11) {
            val signedInAccountFromIntent = GoogleSignIn.getSignedInAccountFromIntent(data)
            MainActivityNorvinia.account = signedInAccountFromIntent.getResult(ApiException::class.java)
            if (MainActivityNorvinia.account != null) {
                AppSettings.loginInAppByGoogle(this, MainActivityNorvinia.account!!) {
                    MainActivityNorvinia.appUser = it
                }
            }
            // Listeners run even when no account came back, and they do not wait for the appUser
            // callback above.
            for (onLogin in MainActivityNorvinia.onLogin) {
                onLogin()
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // finish() runs whether or not DialogManager lets the default back handling through.
        if (DialogManager.onBackPress(this)) {
            super.onBackPressed()
        }
        finish()
    }

    private fun setView(id : Int){
        // Both callbacks are empty, so the returned count and any failure are ignored.
        ApiInterface.create().setView(id).enqueue(object : Callback<CountModel> {
            override fun onResponse(call: Call<CountModel>, response: Response<CountModel>) {
            }
            override fun onFailure(call: Call<CountModel>, t: Throwable) {
            }
        })
    }

    @Composable
    fun PlayGameButton(){
        // Only these state values draw anything; any other value leaves the slot empty. States 5
        // and 6 share the same progress view.
        when(getGameState()){
            0 -> GameActionPreparing()
            2 -> {
                GameActionButton(stringResource(id = R.string.play), R.drawable.ic_play){
                    playThisGame()
                }
                // This flag is set during composition, so it is set again on every recomposition
                // while the state is 2.
                GameReviewViewModel.showRateGame = true
            }
            3 -> TryDownloadGameAgain()
            5 -> GameOnProgress()
            6 -> GameOnProgress()
            9 -> GameActionButton(stringResource(id = R.string.save_game), R.drawable.save_ic){
                // The download continues only from the interstitial's callback.
                AdsController.showInterstitial(this@GameActivity, true) {
                    requestDownloadContinuation()
                }
            }
        }
    }

    @Composable
    fun TryDownloadGameAgain(){
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(32.dp)
                .border(
                    BorderStroke(3.dp, Color.red2),
                    shape = RoundedCornerShape(8.dp)
                )
                .clickable {
                    // Nothing happens when game is null or the install manager has no entry for
                    // its id.
                    game?.let {
                        GameInstallManager.getGameById(it.id)?.redownload(applicationContext)
                    }
                },
            contentAlignment = Alignment.Center
        ){
            Row(modifier = Modifier.align(Alignment.Center), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top){
                Text(text = stringResource(id = R.string.try_again), color = Color.red2, fontSize = 12.sp, fontWeight = FontWeight.Bold)
                Spacer(modifier = Modifier.size(5.dp))
                Icon(painter = painterResource(id = R.drawable.ic_refresh_white_64dp), contentDescription = null, modifier = Modifier.size(16.dp), tint = Color.red2)
            }
        }
    }

}
