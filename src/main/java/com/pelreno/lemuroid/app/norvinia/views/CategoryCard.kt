/*
 * Renders a small spacer, a title and a LazyRow whose one item hosts an inflated RecyclerView
 * layout through AndroidView. The AndroidView factory calls loadRecycleView, which inflates the
 * layout, gives its recycler a horizontal LinearLayoutManager and a new HomeGamesAdapter, and then
 * hands the games to that adapter. The view and adapter are kept in companion fields, so every
 * CategoryCard instance shares them and each inflation overwrites what the one before stored.
 */
package com.pelreno.lemuroid.app.norvinia.views

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelreno.lemuroid.R
import com.pelreno.lemuroid.app.norvinia.models.Game
import com.pelreno.lemuroid.app.norvinia.native_.HomeGamesAdapter

/**
 * Shows a "popular" title above a horizontal game list. The most recently inflated view is kept in
 * the companion.
 */
class CategoryCard {
    /**
     * Companion fields exist once for the class rather than once per card, so two cards on screen
     * share them.
     */
    companion object {
        private var recycleView: RecyclerView? = null
        private var gamesAdapter: HomeGamesAdapter? = null
        private var nativeView: View? = null
    }

    @Composable
    fun ShowSomeCategoryCard(padding : Dp,games : SnapshotStateList<Game>) {
        val context = LocalContext.current
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,

        ) {

            Box(modifier = Modifier.size(6.dp))
            Box(modifier = Modifier.padding(start = 3.dp), contentAlignment = Alignment.TopStart) {
                ContentTitles(stringResource(id = R.string.popular))
            }

            LazyRow(   modifier = Modifier
                .fillMaxWidth()
            ) {

                // One item holds the whole list, and the RecyclerView does its own horizontal
                // scrolling. The factory runs when the AndroidView is first created and there is
                // no update block, so a new padding or games argument on a later recomposition
                // does not reach a view that already exists.
                item {
                    AndroidView(
                        factory = { loadRecycleView(context,padding,games) },
                        modifier = Modifier.fillMaxSize()
                    )
                }

            }

        }
    }

    // Each call inflates a new view; the latest one is cached.
    private fun loadRecycleView(context: Context, padding: Dp,games: SnapshotStateList<Game>): View {
        // The previously cached view is detached from its adapter before being replaced, so each
        // call uses its own context, padding and games.
        nativeView?.findViewById<RecyclerView>(R.id.default_rc)?.adapter = null

        // With a null parent and attachToRoot false, the root comes back unattached and
        // AndroidView takes over its sizing.
        val view = LayoutInflater.from(context).inflate(R.layout.default_recycle_view_3, null, false)
        nativeView = view

        val recycler = view.findViewById<RecyclerView>(R.id.default_rc)

        // Each call builds a fresh adapter with this call's context and padding; the boolean flags
        // are passed as they stand.
        val adapter = HomeGamesAdapter(context, true, false, padding, true, true)
        gamesAdapter = adapter

        // Horizontal and not reversed, so the first game sits at the start edge.
        recycler.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        recycler.adapter = gamesAdapter

        gamesAdapter!!.addGames(games)

        return nativeView!!
    }

}
