package com.pelreno.lemuroid.app.mobile.feature.main

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/** The destinations of the navigation graph, each with its route string. */
enum class MainRoute(val route: String) {
    HOME("home"),
    SETTINGS("settings"),
    SETTINGS_ADVANCED("settings/advanced"),
    SETTINGS_BIOS("settings/bios"),
    SETTINGS_CORES_SELECTION("settings/cores_selection"),
    SETTINGS_INPUT_DEVICES("settings/input_devices"),
    SETTINGS_SAVE_SYNC("settings/save_sync"),
    ;

    companion object {
        /** The destination whose route is [route], or null for an unknown one. */
        fun findByRoute(route: String): MainRoute? = entries.firstOrNull { it.route == route }
    }
}

/** Adds [route] to the graph, showing [content]. */
fun NavGraphBuilder.composable(
    route: MainRoute,
    content: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit,
) = composable(route.route, content = content)
