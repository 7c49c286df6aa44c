package app.norvinia

import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.norvinia.install.GameInstallManager
import app.norvinia.models.Game
import app.norvinia.models.GameManager
import app.norvinia.util.Style
import app.norvinia.util.Utils

class GameActivity : ComponentActivity() {
    private var game: Game? = null
    var iconPath = ""

    private fun listenerGameState(){
        // Throws if game or its id is null, so game must be set before this runs.
        val gameData = GameInstallManager.getGameById(game?.id!!)

        if(gameData == null){
            // A game with no install record shows state 9.
            setGameState(9)
        }else{
            setGameState(gameData.status)

            // Status and progress updates are applied on the main thread
            gameData.addListener(GameManager.Listener(
                { status ->
                    Handler(Looper.getMainLooper()).post {
                        // Skips re-applying a status the screen already shows.
                        if (getGameState() != status) {
                            setGameState(status)
                        }
                    }
                },
                { _ ->
                },
                { progress ->
                    Handler(Looper.getMainLooper()).post {
                        setOnProgress(progress)
                    }
                }
            ))
        }
    }

    private fun requestDownloadContinuation(){
        // Switches to state 0 before the icon crop and registration start.
        setGameState(0)

        // Crop the icon
        val gameLogoFileName = game?.logo!!
        var iconFileNameOut = iconPath
        Utils.cropGameIcon(this, gameLogoFileName, iconFileNameOut, {
        }, {
        })

        // Build the archive and game file names and register the game with GameManager
        val gameLang = game?.gameLang!!.replace(",", "_").replace(" ", "").lowercase()
        // The language is normalized for file names. For example, id 12 with "EN, RU" becomes
        // "en_ru", giving 12_en_ru.rar and 12_en_ru.bin.
        val sourceFileName = "${game?.id!!}_${gameLang}.rar"
        val gameFileName = "${game?.id!!}_${gameLang}.bin"
        val destinationFile = "${filesDir.absolutePath}/games/$sourceFileName"
        val id = game?.id!!
        val title = game?.title!!
        val logo = game?.logo!!
        // The record keeps the original language string, not the normalized one.
        val gameLangOriginal = game?.gameLang!!
        val downloadUrl = game?.downloadUrl!!
        val downloadUrlPremium = game?.downloadPremiumUrl!!



        val gm = GameManager().apply {
            this.id = id
            this.title = title
            this.logo = logo
            this.gameLang = gameLangOriginal
            this.zipFileName = sourceFileName
            this.gameFileName = gameFileName
            this.downloadUrl = downloadUrl
            this.downloadUrlPremium = downloadUrlPremium
            this.zipFileNameAbsolutPath = destinationFile
            // The qualifier is needed because inside apply a plain iconPath would refer to the
            // GameManager's own property.
            this.iconPath = this@GameActivity.iconPath
        }

        // The game is registered before the download, since listenerGameState later looks it up by
        // id.
        GameInstallManager.addGame(this, gm)

        AppListeners.jumpToMyGames = true

        // Start download
        downloadGame(gm)
    }

    private fun downloadGame(gameManager: GameManager) {
        // If the download does not start, it retries every 1500 ms with no attempt limit.
        gameManager.download(this) { downloadStarted ->
            if (!downloadStarted) {
                Handler(Looper.getMainLooper()).postDelayed({
                    downloadGame(gameManager)
                }, 1500)
            }else{
                // State listening begins only once the download has started.
                listenerGameState()
            }
        }
    }

    @Composable
    fun GameActionButton(text: String, icon: Int, onClick: () -> Unit) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(32.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(Style.Color.primary)
                .clickable { onClick() },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = text,
                color = Style.Color.darkTextColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
            )
            Spacer(modifier = Modifier.size(5.dp))
            Icon(
                painter = painterResource(id = icon),
                contentDescription = null,
                modifier = Modifier.size(19.dp),
                tint = Style.Color.darkTextColor
            )
        }
    }

}
