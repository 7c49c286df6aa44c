package app.norvinia.models

import androidx.compose.runtime.Composable
import app.norvinia.MainActivityNorvinia
import app.norvinia.tabs.CategoriesTab
import app.norvinia.tabs.FavoritesTab

/**
 * Composable content shown by each tab.
 */
object ComposableSingletonsTabKt {
    /**
     * Categories and Favorites get a new tab instance whenever they recompose; Games, Home and Search show the main
     * screen's own instances.
     */
    internal val lambda1: @Composable () -> Unit = {
        CategoriesTab().Show();
    };

    /**
     * Game clicks go through GameActionListener as GameAction.OPEN.
     */
    internal val lambda2: @Composable () -> Unit = {

        MainActivityNorvinia.homeTabs.gamesTab.Show(Tab.gamesTabController, { game ->
                            GameActionListener.onGameAction(game, MainActivityNorvinia.mainActivity, GameAction.OPEN);
                        });
    };

    internal val lambda3: @Composable () -> Unit = {
        MainActivityNorvinia.homeTabs.nativeHomeTab.Show({ game ->
                                 GameActionListener.onGameAction(game, MainActivityNorvinia.mainActivity, GameAction.OPEN);
                             });
    };

    internal val lambda4: @Composable () -> Unit = {
        FavoritesTab().Show();
    };

    internal val lambda5: @Composable () -> Unit = {
        MainActivityNorvinia.homeTabs.searchTab.Show(MainActivityNorvinia.homeTabs.searchTabController);
    };
}
