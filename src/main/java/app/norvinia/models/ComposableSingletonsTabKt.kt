package app.norvinia.models

import androidx.compose.runtime.Composable
import app.norvinia.MainActivityNorvinia
import app.norvinia.tabs.CategoriesTab
import app.norvinia.tabs.FavoritesTab
import app.norvinia.tabs.GamesTab
import app.norvinia.tabs.HomeTabNative
import app.norvinia.tabs.SearchTab

/**
 * Composable content shown by each tab.
 */
object ComposableSingletonsTabKt {
    /**
     * Each lambda creates a new tab instance whenever it recomposes, since nothing is remembered.
     */
    internal val lambda1: @Composable () -> Unit = {
        CategoriesTab().Show();
    };

    /**
     * Game clicks go through GameActionListener as GameAction.OPEN.
     */
    internal val lambda2: @Composable () -> Unit = {

        GamesTab().Show(Tab.gamesTabController, { game ->
                            GameActionListener.onGameAction(game, MainActivityNorvinia.mainActivity, GameAction.OPEN);
                        });
    };

    internal val lambda3: @Composable () -> Unit = {
        HomeTabNative().Show({ game ->
                                 GameActionListener.onGameAction(game, MainActivityNorvinia.mainActivity, GameAction.OPEN);
                             });
    };

    internal val lambda4: @Composable () -> Unit = {
        FavoritesTab().Show();
    };

    internal val lambda5: @Composable () -> Unit = {
        SearchTab().Show(MainActivityNorvinia.homeTabs.searchTabController);
    };
}
