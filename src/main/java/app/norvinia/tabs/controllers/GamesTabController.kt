/*
 * Builds the grid of games as an Android view and returns the same view while the context stays
 * the same. loadRecycleView inflates the layout, sets side margins, fills a GamesAdapter from
 * GameInstallManager.getGameList and lays it out in a grid whose column count follows AppSettings.
 * The adapter reports taps as action codes, which are routed to opening, favoriting, deleting,
 * downloading or updating a game. On the first build it also gives this controller to
 * GameInstallManager's delete and list-update listeners. getProgress separately makes a
 * ring-shaped progress view.
 */
package app.norvinia.tabs.controllers

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.norvinia.AppSettings
import app.norvinia.MainActivityNorvinia
import app.norvinia.dialogs.AppReviewController
import app.norvinia.dialogs.DeleteGame
import app.norvinia.install.GameInstallManager
import app.norvinia.models.GameManager
import app.norvinia.native_.GamesAdapter
import app.norvinia.tabs.DeleteGameAction
import app.norvinia.tabs.DeleteGameCallback
import app.norvinia.tabs.FavoriteGameAction
import app.norvinia.tabs.LoadGamesListCallback
import app.norvinia.util.Utils

import com.pelreno.lemuroid.R
import com.vaibhavlakhera.circularprogressview.CircularProgressView
import app.norvinia.gamesManager.model.GameStatus

class GamesTabController {

    /**
     * Cached view from loadRecycleView; a call with a different context replaces it together with
     * recycleView, gamesAdapter and layoutManager.
     */
    var nativeView: View? = null
    var recycleView: RecyclerView? = null
    var gamesAdapter: GamesAdapter? = null
    /**
     * Side margin of the grid, converted through Utils.dpToPx and set on both the left and right.
     */
    val padding: Dp = 3.dp
    var layoutManager: GridLayoutManager? = null
    val isNative = true

    fun loadRecycleView(context: Context, openGame: (GameManager) -> Unit): View {
        // Everything below runs on the first call for each context (a new Activity builds its own
        // view and adapter). Later calls return the same view, and the openGame lambda of that
        // first call stays the one in use.
        if(nativeView == null || nativeView!!.context != context) {
            // Read before nativeView is reassigned, so it is true only when no view existed yet; a
            // rebuild for a new context leaves it false.
            val firstBuild = nativeView == null
            nativeView = LayoutInflater.from(context)!!.inflate(R.layout.default_recycle_view_2, null, false)
            recycleView = nativeView!!.findViewById<RecyclerView>(R.id.default_rc)
            // The cast throws ClassCastException unless default_rc sits directly in a
            // ConstraintLayout in that layout.
            val params = recycleView!!.layoutParams as ConstraintLayout.LayoutParams
            params.leftMargin = Utils.dpToPx(context, padding)
            params.rightMargin = Utils.dpToPx(context, padding)
            recycleView!!.layoutParams = params
            // The context must be an Activity: the cast throws otherwise, and it also lets the
            // size listener below call runOnUiThread on it.
            gamesAdapter = GamesAdapter(context, context as Activity)
            gamesAdapter!!.setGames(GameInstallManager.getGameList())
            layoutManager = GridLayoutManager(context, AppSettings.Mutable.columnSize)
            recycleView!!.layoutManager = layoutManager
            if (firstBuild) AppSettings.Mutable.getColumnSizeListener().add {
                // Span changes and redraws are posted to the UI thread, where RecyclerView and its
                // layout manager must be changed.
                context.runOnUiThread {
                    layoutManager!!.spanCount = it
                    if(gamesAdapter != null){
                        // Marks every item changed so each is bound again under the new span
                        // count.
                        gamesAdapter!!.notifyItemRangeChanged(0, gamesAdapter!!.itemCount)
                    }
                }
            }
            recycleView!!.adapter = gamesAdapter
            gamesAdapter!!.setListener { action: Int, gameManager: GameManager ->
                // 0 favorite, 1 delete, 2 open, 3 download, 4 update
                when (action) {
                    2 -> {
                        openGame(gameManager)
                    }
                    0 -> {
                        FavoriteGameAction(context, gameManager)()
                        AppReviewController.showDialogIfAvailable(context)
                    }
                    1 -> DeleteGameAction(gameManager)()
                    3 -> {
                        gameManager.setProgress(0F)
                        gameManager.setStatus(GameStatus.WAITING_DOWNLOAD)
                        // A game that already has a free downloader restarts it; otherwise a new
                        // download starts, and a false result shows a long error toast.
                        if(gameManager.getFreeDownloader() != null){
                            gameManager.restartDownload(context)
                        }else{
                            gameManager.download(context){
                                if(!it){
                                    Toast.makeText(context, context.getString(R.string.error_to_download_2), Toast.LENGTH_LONG).show()
                                }
                            }
                        }
                    }
                    4 -> {
                        // Progress starts again from 0 before the game is downloaded again.
                        gameManager.setProgress(0F)
                        gameManager.redownload(context)
                    }
                }
            }

            // These listeners, like the column-size one, are registered on the first build only;
            // they reach the current adapter through this controller.
            if (firstBuild) GameInstallManager.getDeleteGameListeners().add(DeleteGameCallback(this))
            if (firstBuild) GameInstallManager.getGameListUpdateListeners().add(LoadGamesListCallback(this))
        }

        return nativeView!!
    }

    /**
     * Makes a new ring-shaped view on each call, with a total of 100 so progress reads as a
     * percent, animated, and starting at 0 from a start angle of 270 degrees.
     */
    fun getProgress(context: Context): CircularProgressView {
        val cpv: CircularProgressView = CircularProgressView(context)
        cpv.setAnimate(true)
        cpv.setAnimateDuration(100)
        cpv.setTotalColor(ContextCompat.getColor(context, R.color.background));
        cpv.setProgressColor(ContextCompat.getColor(context, R.color.primary));
        cpv.setProgressRoundCap(true)
        cpv.setTotalWidth(3f)
        cpv.setTotal(100)
        cpv.setProgressWidth(5f)
        cpv.setStartAngle(270f)
        cpv.setProgress(0)
        return cpv
    }

}
