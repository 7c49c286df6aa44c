/*
 * Shows a horizontal strip of games under a "popular" title by hosting a classic RecyclerView
 * inside Compose. The composable builds a column with a spacer, the title and a one-item LazyRow.
 * That item embeds an AndroidView whose factory inflates the list, wires a horizontal layout
 * manager and adapter, and loads the current games into it. Keying that item on a copy of the list
 * recreates the view when the games change, so the adapter never has to be updated in place.
 */
package app.norvinia.views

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
import androidx.compose.runtime.key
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

import app.norvinia.models.Game
import app.norvinia.native_.HomeGamesAdapter

import com.pelreno.lemuroid.R

class CategoryCard {
    @Composable
    fun ShowSomeCategoryCard(padding : Dp, games : SnapshotStateList<Game>) {
        val context = LocalContext.current
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Fixed 6 dp square that spaces the title off the top edge.
            Box(modifier = Modifier.size(6.dp))
            Box(modifier = Modifier.padding(start = 3.dp), contentAlignment = Alignment.TopStart) {
                ContentTitles(stringResource(R.string.popular))
            }
            LazyRow(
                modifier = Modifier.fillMaxWidth()
            ) {
                // The LazyRow holds one item, and the RecyclerView inside it lays out the
                // individual games.
                item {
                    // Reading the list through toList subscribes this composable to the snapshot
                    // list. The copy compares by contents, so adding, removing or swapping a game
                    // gives a new key and discards the old view.
                    key(games.toList()) {
                        AndroidView(
                            factory = { loadRecycleView(context, padding, games) },
                            modifier = Modifier.fillMaxSize()
                        )
                    }
                }
            }
        }
    }

    // The list view is inflated afresh on every call
    private fun loadRecycleView(context: Context, padding: Dp, games : SnapshotStateList<Game>) : View {
        // Every call uses the given context, padding and games.
        // Inflated with no parent, so AndroidView attaches it.
        val nativeView = LayoutInflater.from(context).inflate(R.layout.default_recycle_view_3, null, false)
        // The inflated layout must contain default_rc; otherwise the null result fails on
        // assignment to this non-null type.
        val recyclerView : RecyclerView = nativeView.findViewById(R.id.default_rc)
        val gamesAdapter = HomeGamesAdapter(context, true, false, padding, true, true)
        // The last argument is false, so items run left to right in their given order.
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL ,false)
        recyclerView.adapter = gamesAdapter
        // Games are handed to the adapter at inflation; a changed list inflates a new view.
        gamesAdapter.addGames(games)
        return nativeView
    }

}
