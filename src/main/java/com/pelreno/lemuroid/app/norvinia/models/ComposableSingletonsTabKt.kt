package com.pelreno.lemuroid.app.norvinia.models

import androidx.compose.runtime.Composable
import com.pelreno.lemuroid.app.norvinia.MainActivityNorvinia
import com.pelreno.lemuroid.app.norvinia.tabs.CategoriesTab
import com.pelreno.lemuroid.app.norvinia.tabs.FavoritesTab
import com.pelreno.lemuroid.app.norvinia.tabs.GamesTab
import com.pelreno.lemuroid.app.norvinia.tabs.HomeTabNative
import com.pelreno.lemuroid.app.norvinia.tabs.SearchTab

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
     * Game clicks go through GameOpenListener, so the handler registered last decides what opening
     * a game does.
     */
    internal val lambda2: @Composable () -> Unit = {

        GamesTab().Show({ game ->
                            GameOpenListener.onOpenGame(game, MainActivityNorvinia.mainActivity);
                        });
    };

    internal val lambda3: @Composable () -> Unit = {
        HomeTabNative().Show({ game ->
                                 GameOpenListener.onOpenGame(game, MainActivityNorvinia.mainActivity);
                             });
    };

    internal val lambda4: @Composable () -> Unit = {
        FavoritesTab().Show();
    };

    internal val lambda5: @Composable () -> Unit = {
        SearchTab().Show();
    };
}
