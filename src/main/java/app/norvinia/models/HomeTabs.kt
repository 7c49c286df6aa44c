/*
 * Builds the home, games and search tab objects and a search controller once, when HomeTabs is
 * created.
 */
package app.norvinia.models

import app.norvinia.tabs.GamesTab
import app.norvinia.tabs.HomeTabNative
import app.norvinia.tabs.SearchTab
import app.norvinia.tabs.controllers.SearchTabController

class HomeTabs {
    val nativeHomeTab = HomeTabNative()
    val gamesTab = GamesTab()
    val searchTab = SearchTab()
    val searchTabController = SearchTabController()
}
