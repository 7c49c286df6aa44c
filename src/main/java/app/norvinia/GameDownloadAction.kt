/*
 * Builds a GameManager record from the activity's current game, registers it with
 * GameInstallManager, then starts its download and reports the outcome with a toast. File names
 * come from the game's id and language, so each id and language pair maps to one zip name and one
 * bin name. The zip path sits under the app's private games folder. The activity finishes only
 * when the download callback reports success.
 */
package app.norvinia

import android.widget.Toast
import app.norvinia.install.GameInstallManager
import app.norvinia.models.GameManager
import app.norvinia.util.Utils
import com.pelreno.lemuroid.R
import kotlin.jvm.internal.Ref

class GameDownloadAction(
    private val activity: GameActivity,
    private val gameDownloadUrl: Ref.ObjectRef<String>
) : (String, Long) -> Unit {

    override fun invoke(url: String, fileSize: Long ) {
        // Every !! here throws if game or that field is null; for id 42 with gameLang "en" the
        // names become "42_en.zip" and "42_en.bin".
        val zipFileName = "${activity.game?.id!!}_${activity.game?.gameLang!!}.zip"
        val fileName = "${activity.game?.id!!}_${activity.game?.gameLang!!}.bin"
        val zipFileNameAbsolutePath = "${activity.filesDir.absolutePath}/games/$zipFileName"
        val gameManager = GameManager()
        gameManager.id = activity.game?.id!!
        gameManager.title = activity.game?.title!!
        gameManager.logo = activity.game?.logo!!
        gameManager.gameLang = activity.game?.gameLang!!
        gameManager.zipFileName = zipFileName
        gameManager.gameFileName = fileName
        // Reads the shared reference's element at the moment of invocation, so it uses whatever
        // URL was stored there last.
        gameManager.downloadUrl = gameDownloadUrl.element
        gameManager.zipFileNameAbsolutPath = zipFileNameAbsolutePath
        gameManager.iconPath = activity.iconPath
        gameManager.notificationController = Utils.createDownloadNotification(
            activity,
            activity.game?.title!!,
            activity.game?.id!!
        )
        // The game is registered before its download starts, and jumpToMyGames is set whatever the
        // download's outcome turns out to be.
        GameInstallManager.addGame(activity, gameManager)
        AppListeners.jumpToMyGames = true
        gameManager.download(activity) {
            if (it) {
                Toast.makeText(
                    activity,
                    activity.getString(R.string.download_started),
                    Toast.LENGTH_LONG
                ).show()
                // Because finish runs only on success, a failed download leaves this screen open
                // with the error toast.
                activity.finish()
            } else {
                Toast.makeText(
                    activity,
                    activity.getString(R.string.error_to_download_2),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }
}
