/*
 * Holds one sidebar entry: the TvScreen it targets, its icon and label.
 */
package app.norvinia.tv.components

import androidx.compose.ui.graphics.vector.ImageVector
import app.norvinia.tv.TvScreen

internal data class SidebarItem(
    val screen: TvScreen,
    val icon: ImageVector,
    val label: String,
)
