/*
 * Draws a vertical navigation rail for a TV layout that switches between a narrow icon-only form
 * and a wider labeled form. TvSidebar builds three fixed entries, marks the one matching
 * currentScreen, and hands each row to SidebarMenuItem. Clicks go out through onScreenSelected.
 * Focus entering or leaving the column goes out through onFocusChanged, so the caller owns the
 * expanded flag. Each row keeps its own focus state to choose its colors.
 */
package app.norvinia.tv.components

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.norvinia.tv.TvScreen
import app.norvinia.util.Style

@Composable
fun TvSidebar(
    currentScreen: TvScreen,
    expanded: Boolean,
    onScreenSelected: (TvScreen) -> Unit,
    onFocusChanged: (Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // This list is rebuilt on every recomposition, and its order is the top-to-bottom order of the
    // rows.
    val items = listOf(
        SidebarItem(TvScreen.Home, Icons.Default.Home, "Home"),
        SidebarItem(TvScreen.Search, Icons.Default.Search, "Buscar"),
        SidebarItem(TvScreen.Downloads, Icons.Default.Download, "Meus Jogos")
    )

    // animateContentSize sits before width so the switch between 64 dp and 200 dp is animated.
    // hasFocus is true while any row inside has focus, so moving between rows does not report a
    // loss of focus.
    Column(
        modifier = modifier
            .fillMaxHeight()
            .animateContentSize()
            .width(if (expanded) 200.dp else 64.dp)
            .background(Style.Color.background2)
            .padding(vertical = 24.dp)
            .onFocusChanged { onFocusChanged(it.hasFocus) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = if (expanded) Alignment.Start else Alignment.CenterHorizontally
    ) {
        // The expanded form shows the full title. The collapsed form shows a shorter text that
        // fits the 64 dp rail.
        if (expanded) {
            Text(
                text = "NORVINIA",
                modifier = Modifier.padding(start = 16.dp, bottom = 24.dp),
                color = Style.Color.primary,
                fontSize = 22.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = Style.Font.audiowide
            )
        } else {
            Text(
                text = "IG",
                modifier = Modifier.padding(bottom = 24.dp),
                color = Style.Color.primary,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = Style.Font.audiowide
            )
        }

        // Matching is by type with is, so a currentScreen of the same kind but with different data
        // still counts as selected. Any other TvScreen falls to else, and no row is highlighted.
        items.forEach { item ->
            val selected = when (item.screen) {
                is TvScreen.Home -> currentScreen is TvScreen.Home
                is TvScreen.Search -> currentScreen is TvScreen.Search
                is TvScreen.Downloads -> currentScreen is TvScreen.Downloads
                else -> false
            }
            SidebarMenuItem(
                item = item,
                selected = selected,
                expanded = expanded,
                onClick = { onScreenSelected(item.screen) }
            )
        }
    }
}

@Composable
private fun SidebarMenuItem(
    item: SidebarItem,
    selected: Boolean,
    expanded: Boolean,
    onClick: () -> Unit
) {
    // Each row remembers its own focus state, which the onFocusChanged modifier below updates.
    var isFocused by remember { mutableStateOf(false) }

    // selected is checked before isFocused, so a focused selected row keeps the 15% primary tint
    // and shows no separate focus color.
    val bgColor = when {
        selected -> Style.Color.primary.copy(alpha = 0.15f)
        isFocused -> Style.Color.background3
        else -> Style.Color.background2
    }

    val iconColor = when {
        selected -> Style.Color.primary
        isFocused -> Style.Color.textColor
        else -> Style.Color.textColor3
    }

    // Expanded rows get a side inset and rounded clip. Collapsed rows get only vertical spacing.
    val p = if (expanded) Modifier.padding(horizontal = 8.dp, vertical = 2.dp)
        .clip(RoundedCornerShape(8.dp))
    else Modifier.padding(vertical = 4.dp)

    // onFocusChanged comes before focusable so it sees that node's own focus, and isFocused is
    // used rather than hasFocus. The inner padding comes after background, so the tint fills the
    // padded area.
    Row(
        modifier = Modifier
            .then(p)
            .background(bgColor, RoundedCornerShape(8.dp))
            .clickable(onClick = onClick)
            .onFocusChanged { isFocused = it.isFocused }
            .focusable()
            .padding(horizontal = 12.dp, vertical = 10.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            imageVector = item.icon,
            contentDescription = item.label,
            modifier = Modifier.size(24.dp),
            tint = iconColor
        )
        // Without the label, the icon's contentDescription is the only text for the row.
        if (expanded) {
            Spacer(modifier = Modifier.width(12.dp))
            Text(
                text = item.label,
                color = iconColor,
                fontSize = 15.sp,
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                fontFamily = Style.Font.audiowide
            )
        }
    }
}
