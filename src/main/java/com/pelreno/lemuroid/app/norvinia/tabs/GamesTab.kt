/*
 * Shows the installed games from GameInstallManager.gameList, either as a centred message when the
 * list is empty or as a three-column grid. Because isNative is true, the grid is a RecyclerView
 * inflated from a layout and hosted in Compose through AndroidView. The view, adapter and layout
 * manager are kept in the companion and reused for the same context. Listeners registered on
 * GameInstallManager refresh the grid. A tap maps a position back into gameList and hands that
 * entry to openGame. ParseImage asks Utils.cropGameIcon for a missing icon file before loading the
 * path with Coil.
 */
package com.pelreno.lemuroid.app.norvinia.tabs

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.compose.rememberAsyncImagePainter
import com.pelreno.lemuroid.R
import com.pelreno.lemuroid.app.norvinia.GameInstallManager
import com.pelreno.lemuroid.app.norvinia.MainActivityNorvinia
import com.pelreno.lemuroid.app.norvinia.Style
import com.pelreno.lemuroid.app.norvinia.Utils
import com.pelreno.lemuroid.app.norvinia.models.GameManager
import com.pelreno.lemuroid.app.norvinia.native_.GamesAdapter
import com.vaibhavlakhera.circularprogressview.CircularProgressView
import java.io.File

class GamesTab {

    /**
     * The same count drives GridLayoutManager in the RecyclerView path and GridCells.Fixed in the
     * Compose path.
     */
    private val columnCount = 3
    /**
     * A constant that picks the RecyclerView path; the LazyVerticalGrid branch runs only when this
     * is false.
     */
    private val isNative = true
    /**
     * Used as Compose content padding, and also as a raw dp number (3f) that Utils.dpToPx turns
     * into the RecyclerView's side margins.
     */
    val padding = 3.dp

    @Composable
    fun Show(openGame: (GameManager) -> Unit) {
        val context = LocalContext.current
        val density = LocalDensity.current
        // Starts at 0.dp as a marker for "not measured yet"; the first grid item fills it in and
        // later items reuse it.
        var gameBoxWidth by remember { mutableStateOf(0.dp) }

        // Reading the size here happens during composition, so the empty message and the grid are
        // chosen from the list as it is at that moment.
        if (GameInstallManager.gameList.size == 0) {
            Box(modifier = Modifier.fillMaxSize()) {
                Box(modifier = Modifier
                    .width(200.dp)
                    .align(Alignment.Center)) {
                    Text(
                        text = stringResource(R.string.no_games_yet),
                        style = TextStyle(
                            color = Style.Color.textColor,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold),
                        textAlign = TextAlign.Center
                    )
                }
            }
        } else {
            Column(modifier = Modifier.fillMaxSize()) {
                if (isNative) {
                    // The factory runs when AndroidView first creates its view; loadRecycleView
                    // may hand back the cached view instead of inflating a new one.
                    AndroidView(
                        factory = {
                            loadRecycleView(context, openGame)
                        },
                        modifier = Modifier.fillMaxSize()
                    )
                } else {
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(columnCount),
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(300.dp),

                        state = LazyGridState(),
                        contentPadding = PaddingValues(padding),

                        ) {
                        // Items are counted once, and each item lambda re-reads the size, so an
                        // index past a shrunken list draws nothing instead of throwing.
                        items(GameInstallManager.gameList.size) {
                            val listSize = GameInstallManager.gameList.size
                            if (it < listSize) {
                                if( gameBoxWidth.value == 0f) {
                                    // Converting 160 × density pixels back to dp always gives 160
                                    // dp; on a 2.75 density screen that is 440 px, so every box is
                                    // 160 dp square.
                                    gameBoxWidth = with(density) { (160 * density.density).toDp() }
                                }
                                Box(
                                    modifier = Modifier.clickable(onClick = {
                                        openGame(GameInstallManager.gameList[it])
                                    }).width(gameBoxWidth).height(gameBoxWidth)
                                ) {
                                    Column {
                                        ParseImage(
                                            game = GameInstallManager.gameList[it],
                                            modifier = Modifier
                                                .padding(bottom = 6.dp)
                                                .fillMaxSize().clickable(onClick = {
                                                    openGame(GameInstallManager.gameList[it])
                                                }))
                                        // A game with a null name is labelled "Error".
                                        Text(
                                            GameInstallManager.gameList[it].name?:"Error",
                                            style = TextStyle(
                                                color = Color.Black,
                                                fontSize = 10.sp,
                                                fontWeight = FontWeight.Bold
                                            ),
                                            textAlign = TextAlign.Center,
                                            maxLines = 2,
                                            overflow = TextOverflow.Ellipsis,
                                            modifier = Modifier.height(30.dp).fillMaxWidth().padding(top = 3.dp)
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // The inflated view is built once per context and reused on later compositions.
    private fun loadRecycleView(context: Context, openGame: (GameManager) -> Unit): View {
        // Returns the view cached for this context. Another context, such as a recreated Activity,
        // gets a view and adapter of its own, with its openGame.
        if (nativeView != null && nativeView!!.context == context) return nativeView!!
        // True only when the companion has never held a view; a rebuild for a new context leaves
        // it false, so listeners are not added twice.
        val firstBuild = nativeView == null

        // Inflated with no parent and not attached; AndroidView does the attaching.
        nativeView = LayoutInflater.from(context).inflate(R.layout.default_recycle_view_2, null, false)
        recycleView = nativeView!!.findViewById(R.id.default_rc)
        // The cast requires the RecyclerView's parent in default_recycle_view_2 to be a
        // ConstraintLayout; any other parent throws ClassCastException here.
        val params = recycleView!!.layoutParams as ConstraintLayout.LayoutParams
        params.leftMargin = Utils.dpToPx(context, padding.value)
        params.rightMargin = Utils.dpToPx(context, padding.value)
        recycleView!!.layoutParams = params
        // The context must be an Activity, or this cast throws.
        gamesAdapter = GamesAdapter(context, (context as Activity))
        gamesAdapter!!.setGames(GameInstallManager.gameList)
        layoutManager = GridLayoutManager(context, columnCount)
        recycleView!!.layoutManager = layoutManager
        recycleView!!.adapter = gamesAdapter
        // The position indexes GameInstallManager.gameList directly, so the adapter's items must
        // stay in the same order as that list.
        gamesAdapter!!.setListener { _, position ->
            openGame(GameInstallManager.gameList[position])
        }

        // Listeners are registered only on the first build; they reach the current adapter
        // through the companion. A delete refreshes the grid only when it leaves the list empty.
        if (firstBuild) GameInstallManager.deleteGameListeners.add {
            // gamesAdapter is read from the companion at call time, so after a rebuild this
            // refreshes the newest adapter.
            if (GameInstallManager.gameList.size == 0) gamesAdapter!!.notifyDataSetChanged()
        }

        // Any list update triggers a full rebind with no item-level diffing.
        if (firstBuild) GameInstallManager.gameListUpdateListeners.add {
            gamesAdapter!!.notifyDataSetChanged()
        }

        return nativeView!!
    }

    @Composable
    fun ParseImage(
        modifier: Modifier = Modifier,
        game: GameManager
    ) {
        // The file check runs on every composition of each tile, so a missing icon is requested
        // again until the file appears.
        if(!File(game.iconPath).exists()) {
            // Cropping uses MainActivityNorvinia.mainActivity rather than the composable's
            // context, and both callbacks are empty. The Image below loads the path whether or not
            // the file exists yet.
            Utils.cropGameIcon((MainActivityNorvinia.mainActivity as Activity), game.logo, game.iconPath, {}, {}) }
        Box(modifier = modifier) {
            // The painter is built from the icon file path, so a tile shows whatever file sits at
            // iconPath when Coil loads it.
            val painter = rememberAsyncImagePainter(File(game.iconPath))
            Image(
                painter = painter,
                contentDescription = stringResource(R.string.game_image),
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }
    }

    /**
     * Builds a circular progress view that starts at 0 out of a total of 100, so setProgress takes
     * values from 0 to 100. The progress stroke (5f) is wider than the track (3f), has round caps
     * and animates each change over 100 ms from a 270° start angle.
     */
    fun getProgress(context: Context): CircularProgressView {
        val v = CircularProgressView(context)

        v.setAnimate(true)
        v.setAnimateDuration(100)

        v.setTotalColor(ContextCompat.getColor(context, R.color.background))
        v.setProgressColor(ContextCompat.getColor(context, R.color.primary))
        v.setProgressRoundCap(true)
        v.setTotalWidth(3f)
        v.setTotal(100)
        v.setProgressWidth(5f)
        v.setStartAngle(270f)
        v.setProgress(0)

        return v
    }

    companion object {
        /**
         * These live in the companion object, so one view and adapter are shared by all GamesTab
         * instances of a context, until another context builds its own.
         */
        private var nativeView: View? = null
        private var recycleView: RecyclerView? = null
        /**
         * Unlike the other cached fields this one is public, so other code can reach the current
         * grid's layout manager.
         */
        var layoutManager: GridLayoutManager? = null
        private var gamesAdapter: GamesAdapter? = null
    }
}
