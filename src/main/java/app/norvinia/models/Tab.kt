package app.norvinia.models

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import app.norvinia.MainActivityNorvinia
import app.norvinia.tabs.CategoriesTab
import app.norvinia.tabs.FavoritesTab
import app.norvinia.tabs.controllers.GamesTabController
import com.pelreno.lemuroid.R

/**
 * The main screen's tabs: the icon shown in the tab bar, a title for accessibility, and the page
 * content. [active] marks the highlighted tab. Games opened from a tab go through
 * [GameActionListener] as [GameAction.OPEN].
 */
sealed class Tab(val icon: Int, val title: String, val screen: @Composable () -> Unit) {
    val active = mutableStateOf(false)

    object Categories : Tab(R.drawable.category_icon, "Categories", { CategoriesTab().Show() })

    object Games : Tab(R.drawable.game_icon, "My games", {
        MainActivityNorvinia.homeTabs.gamesTab.Show(gamesTabController) { game -> openGame(game) }
    })

    object Home : Tab(R.drawable.home_icon, "Home", {
        MainActivityNorvinia.homeTabs.nativeHomeTab.Show { game -> openGame(game) }
    })

    object Favorites : Tab(R.drawable.favorite_outline_icon, "Favorites", { FavoritesTab().Show() })

    object Search : Tab(R.drawable.search_icon, "Search", {
        MainActivityNorvinia.homeTabs.searchTab.Show(MainActivityNorvinia.homeTabs.searchTabController)
    })

    private companion object {
        val gamesTabController = GamesTabController()

        fun openGame(game: GameManager) {
            GameActionListener.onGameAction(game, MainActivityNorvinia.mainActivity, GameAction.OPEN)
        }
    }
}
