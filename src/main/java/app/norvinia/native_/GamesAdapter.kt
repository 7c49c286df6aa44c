/*
 * Shows a list of games in a RecyclerView, with each row switching between an installed layout and
 * a download-progress layout according to the game's status. Rows are bound from the adapter's own
 * games list, which setGames grows and deleteGame shrinks. User taps are passed as an action code
 * plus the game to every callback added by setListener. While a row is bound, it registers a
 * GameManager.Listener so that status, favorite and progress changes redraw it, and its view work
 * is posted to the activity's UI thread. Icons are read from each game's iconPath, created through
 * Utils.cropGameIcon when the file is missing, and view sizes are recomputed after layout.
 */
package app.norvinia.native_

import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.norvinia.MainActivityNorvinia
import app.norvinia.models.GameManager
import app.norvinia.util.Utils
import com.pelreno.lemuroid.R
import com.pelreno.lemuroid.common.kotlin.inflate
import com.vaibhavlakhera.circularprogressview.CircularProgressView
import java.io.File
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.norvinia.gamesManager.model.GameStatus

/**
 * Uses context for drawables and strings, and activity for runOnUiThread, so view changes made
 * from game callbacks are posted to the UI thread.
 */
class GamesAdapter(val context: Context, val activity: Activity):
    RecyclerView.Adapter<GamesAdapter.GamesHolder>() {

    /**
     * Action codes given as the first argument to listeners; a listener compares against these to
     * tell a favorite toggle, delete, open or download tap apart.
     */
    companion object {
        const val FAVORITE_ACTION = 0
        const val DELETE_ACTION = 1
        const val OPEN_ACTION = 2
        const val DOWNLOAD = 3
        const val REDOWNLOAD = 4
    }

    /**
     * Display order of the rows: a holder's position indexes straight into this list, so the list
     * must change only alongside a matching notify call.
     */
    val games = arrayListOf<GameManager>()

    /**
     * Every registered callback receives every action, and nothing here removes them.
     */
    private val listeners = arrayListOf<(id: Int, game: GameManager) -> Unit>()

    /**
     * Adds only games whose id is not yet present, inserting each at the index it has in the
     * incoming list, or at the end when this list is shorter. Games already here are left in place
     * and are never updated or removed, so for incoming [A, B, C] against existing [A, C], only B
     * is added, at index 1.
     */
    fun setGames(games: SnapshotStateList<GameManager>) {
        games.forEachIndexed { i, game ->
            if (this.games.find { it.id == game.id } == null) {
                if (i < this.games.size) {
                    this.games.add(i, game)
                } else {
                    this.games.add(game)
                }
                notifyItemInserted(i)
            }
        }
    }

    fun deleteGame(gameX: GameManager) {
        // The return inside the inline forEachIndexed leaves deleteGame itself, so only the first
        // game with a matching id is removed. The removal and notifyItemRemoved are posted
        // together to the UI thread with the index found here.
        games.forEachIndexed { i, game ->
            if (gameX.id == game.id) {
                this.activity.runOnUiThread {
                    this.games.removeAt(i)
                    this.notifyItemRemoved(i)
                }
                return
            }
        }
    }

    /**
     * Listeners are appended, so adding the same function twice makes it run twice per action.
     */
    fun setListener(listener: (id: Int, game: GameManager) -> Unit) {
        this.listeners.add(listener)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GamesHolder {
        val v = parent.inflate(R.layout.game_item, false)
        return GamesHolder(v)
    }

    /**
     * Picks the row layout from the status first, then overrides it for a failed download, then
     * fills text, icons and click handlers, and finally swaps the game listener. This way a
     * recycled holder keeps no state or callbacks from its earlier game.
     */
    override fun onBindViewHolder(holder: GamesHolder, position: Int) {
        val game = this.games[position]

        when (game.status) {
            GameStatus.INSTALLED -> {
                this.setGameReady(holder, game)
            }
            else -> {
                this.setGameDownloading(holder, game) {}
            }
        }

        // For a failed download, the downloading layout is set again, and its onReady callback
        // then hides favorite and progress text and shows the download button. The order matters
        // because setGameDownloading itself hides the download button.
        if (game.status == GameStatus.ERROR_DOWNLOAD) {
            this.setGameDownloading(holder, game) {
                this.activity.runOnUiThread {
                    holder.favorite.visibility = GONE
                    holder.progressText.visibility = GONE
                    holder.download.visibility = VISIBLE
                    holder.status.text = this.getStatusText(game.status)
                    this.loadImages(holder, game)
                }
            }
        }

        this.loadImages(holder, game)
        holder.imageDownloaded.clipToOutline = true
        holder.imageDownloading.clipToOutline = true

        holder.title.text = game.title

        if (game.favorite) {
            holder.favorite.setImageDrawable(this.context.getDrawable(R.drawable.favorite_full_icon))
        } else {
            holder.favorite.setImageDrawable(this.context.getDrawable(R.drawable.favorite_outline_icon))
        }

        // The icon flips at once from the current favorite value; the listener's favorite callback
        // later sets it from the value actually reported.
        holder.favorite.setOnClickListener {
            if (!game.favorite) {
                holder.favorite.setImageDrawable(this.context.getDrawable(R.drawable.favorite_full_icon))
            } else {
                holder.favorite.setImageDrawable(this.context.getDrawable(R.drawable.favorite_outline_icon))
            }
            this.listeners.forEach { it(FAVORITE_ACTION, game) }
        }

        holder.delete.setOnClickListener {
            this.listeners.forEach { it(DELETE_ACTION, game) }
        }

        holder.status.text = this.getStatusText(game.status)

        // Both the title and the icon open the game, and only once it is installed; taps in any
        // other status do nothing.
        holder.titleBox.setOnClickListener {
            if (game.status == GameStatus.INSTALLED) {
                this.listeners.forEach { it(OPEN_ACTION, game) }
            }
        }

        holder.imageDownloaded.setOnClickListener {
            if (game.status == GameStatus.INSTALLED) {
                this.listeners.forEach { it(OPEN_ACTION, game) }
            }
        }

        holder.download.setOnClickListener {
            this.listeners.forEach { it(DOWNLOAD, game) }
        }

        // A holder shows one game at a time: the listener it gave the game it showed before is
        // taken off, so that game's changes no longer reach this row.
        holder.gameListener?.let { (shownGame, listener) -> shownGame.removeListener(listener) }
        // Callbacks for status, favorite and progress, in that order; each posts its view work to
        // the UI thread through the activity.
        game.addListener(GameManager.Listener(
            { status ->
                this.activity.runOnUiThread {
                    holder.status.text = this.getStatusText(status)
                }

                // Statuses not listed here, such as INSTALLING, only change the status text.
                when(status) {
                    GameStatus.INSTALLED -> {
                        this.setGameReady(holder, game)
                        this.activity.runOnUiThread {
                            holder.imageDownloaded.setImageBitmap(
                                BitmapFactory.decodeFile(game.iconPath)
                            )
                            this.calculateLayout(holder, game)
                            this.loadImages(holder, game)
                        }
                    }
                    GameStatus.ERROR_DOWNLOAD -> {
                        this.setGameDownloading(holder, game) {
                            this.activity.runOnUiThread {
                                holder.favorite.visibility = GONE
                                holder.progressText.visibility = GONE
                                holder.download.visibility = VISIBLE
                                holder.status.text = this.getStatusText(game.status)
                                this.loadImages(holder, game)
                            }
                        }
                    }
                    GameStatus.WAITING_DOWNLOAD, GameStatus.ERROR_INSTALL, GameStatus.DOWNLOADING -> {
                        this.activity.runOnUiThread {
                            this.setGameDownloading(holder, game) {}
                            this.loadImages(holder, game)
                        }
                    }
                }
            },
            { favorite ->
                this.activity.runOnUiThread {
                    if (favorite) {
                        holder.favorite.setImageDrawable(this.context.getDrawable(R.drawable.favorite_full_icon))
                    } else {
                        holder.favorite.setImageDrawable(this.context.getDrawable(R.drawable.favorite_outline_icon))
                    }
                }
            },
            { progress ->
                this.activity.runOnUiThread {
                    // Formats with two decimals in the US locale so the separator is always a dot,
                    // which the split below relies on: 42.0 gives "42.00%", which is trimmed to
                    // "42%", while 42.5 stays "42.50%".
                    var progressString = "%.2f%%".format(Locale.US, progress)
                    // Show a whole number when the decimals are zero
                    if (progressString.split(".").last() == "00%") {
                        progressString = "${progress.toInt()}%"
                    }
                    holder.progressText.text = progressString
                    // The circular view takes a whole number, so 42.9 is drawn as 42.
                    holder.progress.setProgress(progress.toInt())
                }
            }
        ).also { holder.gameListener = game to it }
        )
    }

    /**
     * Shows the game's icon, creating it first when iconPath has no file. When Utils.cropGameIcon
     * calls its second callback, a one-shot Timer calls loadImages again after 1,000 ms, and each
     * such callback schedules another try. The timer cancels itself inside run, so its thread ends
     * once the retry is started.
     */
    fun loadImages(holder: GamesHolder, game: GameManager) {
        val activity = activity
        // The retry arrives on the Timer's thread, so this launch on the Main dispatcher brings
        // the work back before any view is touched.
        GlobalScope.launch (Dispatchers.Main) {
            activity.runOnUiThread {
                val imageFile = File(game.iconPath)
                if (!imageFile.exists()) {
                    Utils.cropGameIcon(
                        MainActivityNorvinia.mainActivity as Activity, game.logo, game.iconPath, {
                            this@GamesAdapter.setImages(holder, game)
                        }, {
                            val timer = Timer()
                            timer.schedule(object : TimerTask() {
                                override fun run() {
                                    timer.cancel()
                                    this@GamesAdapter.loadImages(holder, game)
                                }
                            }, 1_000)
                        }
                    )
                } else {
                    this@GamesAdapter.setImages(holder, game)
                }
            }
        }
    }

    /**
     * Installed games draw into imageDownloaded and others into imageDownloading, so the bitmap
     * lands in whichever image the current layout shows.
     */
    private fun setImages(holder: GamesHolder, game: GameManager) {
        this.activity.runOnUiThread {
            if (game.status == GameStatus.INSTALLED) {
                holder.imageDownloaded.setImageBitmap(BitmapFactory.decodeFile(game.iconPath))
            } else {
                holder.imageDownloading.setImageBitmap(BitmapFactory.decodeFile(game.iconPath))
            }
            this.calculateLayout(holder, game)
        }
    }

    /**
     * Shows the installed layout: favorite and the downloaded icon are visible, while progress and
     * status are hidden.
     */
    private fun setGameReady(holder: GamesHolder, game: GameManager) {
        this.activity.runOnUiThread {
            holder.favorite.visibility = VISIBLE
            holder.progressText.visibility = GONE
            holder.imageDownloaded.visibility = VISIBLE
            holder.progressBox.visibility = GONE
            holder.status.visibility = GONE
            this.calculateLayout(holder, game)
        }
    }

    /**
     * Resets the row to the progress layout and shows the game's stored status and progress.
     * onReady runs last, on the UI thread, so callers can override the visibilities set here.
     */
    private fun setGameDownloading(
        holder: GamesHolder, game: GameManager, onReady: () -> Unit
    ) {
        this.activity.runOnUiThread {
            holder.download.visibility = GONE
            holder.favorite.visibility = GONE
            holder.progressText.visibility = VISIBLE
            holder.imageDownloaded.visibility = GONE
            holder.progressBox.visibility = VISIBLE
            holder.status.visibility = VISIBLE
            holder.status.text = this.getStatusText(game.status)
            holder.progress.setProgress(game.progress.toInt())
            this.calculateLayout(holder, game)
            onReady()
        }
    }

    /**
     * Sizes are read inside post callbacks so they use measured values from a finished layout
     * pass. The header is made square from its width, then the progress ring gets the header size
     * minus 20 dp, and the downloading icon gets the progress box height minus 27 dp. With a 300
     * px header and 20 dp converting to 40 px, the ring is 260 by 260 px.
     */
    private fun calculateLayout(holder: GamesHolder, game: GameManager) {
        this.activity.runOnUiThread {
            val padding = Utils.dpToPx(this.context, 20f)
            val imagePadding = Utils.dpToPx(this.context,27f)
            holder.headerBox.post {
                holder.headerBox.layoutParams.height = holder.headerBox.measuredWidth
                holder.headerBox.requestLayout()
                holder.progress.post {
                    holder.progress.layoutParams.width = holder.headerBox.width - padding
                    holder.progress.layoutParams.height = holder.headerBox.height - padding
                    holder.progress.requestLayout()
                }
                holder.imageDownloading.post {
                    val size = holder.progressBox.height - imagePadding

                    holder.imageDownloading.layoutParams.width = size
                    holder.imageDownloading.layoutParams.height = size
                    holder.imageDownloading.requestLayout()
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return this.games.size
    }

    /**
     * INSTALLED has no entry and, like any unknown value, gets the waiting text; the ready layout
     * hides the status label anyway.
     */
    private fun getStatusText(status: Int): String {
        return when (status) {
            GameStatus.WAITING_DOWNLOAD -> this.context.getString(R.string.waiting)
            GameStatus.DOWNLOADING -> this.context.getString(R.string.downloading)
            GameStatus.INSTALLING -> this.context.getString(R.string.adding)
            GameStatus.ERROR_INSTALL -> this.context.getString(R.string.error_to_add)
            GameStatus.ERROR_DOWNLOAD -> this.context.getString(R.string.error_download)
            else -> this.context.getString(R.string.waiting)
        }
    }

    /**
     * Looks up each view once per inflated row, so later binds reuse these references.
     */
    class GamesHolder(v: View): RecyclerView.ViewHolder(v) {
        val gameDownloadedBox: ConstraintLayout = v.findViewById<ConstraintLayout>(R.id.game_downloaded)
        val headerBox: ConstraintLayout = v.findViewById<ConstraintLayout>(R.id.header_box)
        val progressBox: RelativeLayout = v.findViewById<RelativeLayout>(R.id.progress_box)
        val titleBox: ConstraintLayout = v.findViewById<ConstraintLayout>(R.id.title_box)
        val imageDownloaded: ImageView = v.findViewById<ImageView>(R.id.image_downloaded)
        val imageDownloading: ImageView = v.findViewById<ImageView>(R.id.image_downloading)
        val title: TextView = v.findViewById<TextView>(R.id.title)
        val progressText: TextView = v.findViewById<TextView>(R.id.progress_text)
        val status: TextView = v.findViewById<TextView>(R.id.label)
        val favorite: ImageView = v.findViewById<ImageView>(R.id.favorite)
        val delete: ImageView = v.findViewById<ImageView>(R.id.delete)
        val download: ImageView = v.findViewById<ImageView>(R.id.download)

        val progress: CircularProgressView = v.findViewById<CircularProgressView>(R.id.progress)
        /**
         * The game this row last subscribed to and the listener it registered, kept so the next
         * bind can unsubscribe it; null until the first bind.
         */
        var gameListener: Pair<GameManager, GameManager.Listener>? = null
    }
}
