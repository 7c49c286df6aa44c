package app.norvinia.models

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import app.norvinia.tabs.controllers.GamesTabController
import com.pelreno.lemuroid.R

/**
 * The main screen's tabs: the icon shown in the tab bar, a title for accessibility, and the page
 * content. [active] marks the highlighted tab. Games opened from a tab go through
 * [GameActionListener] as [GameAction.OPEN].
 */
sealed class Tab(val icon: Int, val title: String, val screen: @Composable () -> Unit) {
    val active = mutableStateOf(false)

    object Categories : Tab(R.drawable.category_icon, "Categories", ComposableSingletonsTabKt.lambda1)

    object Games : Tab(R.drawable.game_icon, "My games", ComposableSingletonsTabKt.lambda2)

    object Home : Tab(R.drawable.home_icon, "Home", ComposableSingletonsTabKt.lambda3)

    object Favorites : Tab(R.drawable.favorite_outline_icon, "Favorites", ComposableSingletonsTabKt.lambda4)

    object Search : Tab(R.drawable.search_icon, "Search", ComposableSingletonsTabKt.lambda5)

    companion object {
        val gamesTabController = GamesTabController()
    }
}
