package com.pelreno.lemuroid.app.mobile.feature.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import com.fredporciuncula.flow.preferences.Preference

/** The title over a group of settings rows. */
@Composable
fun SettingsCategory(title: String) {
    Text(
        title,
        Modifier.padding(start = 16.dp, top = 16.dp),
        MaterialTheme.colorScheme.primary,
        style = MaterialTheme.typography.titleSmall,
    )
}

/** A row that runs [onClick] when tapped (none: it only shows); a disabled row is dimmed. */
@Composable
fun SettingsItem(title: String, subtitle: String? = null, enabled: Boolean = true, onClick: (() -> Unit)? = null) {
    ListItem(
        headlineContent = { Text(title) },
        modifier =
            (if (onClick != null) Modifier.clickable(enabled, onClick = onClick) else Modifier)
                .alpha(if (enabled) 1f else 0.38f),
        supportingContent = subtitle?.let { { Text(it) } },
    )
}

/** A row with a switch showing [checked]; tapping the row asks for the other value. */
@Composable
fun SettingsSwitch(title: String, subtitle: String?, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    ListItem(
        headlineContent = { Text(title) },
        modifier = Modifier.toggleable(checked, onValueChange = onCheckedChange),
        supportingContent = subtitle?.let { { Text(it) } },
        trailingContent = { Switch(checked, null) },
    )
}

/** A [SettingsSwitch] that shows and stores [preference]. */
@Composable
fun SettingsSwitch(preference: Preference<Boolean>, title: String, subtitle: String? = null) {
    val checked by remember(preference) { preference.asFlow() }.collectAsState(preference.get())
    SettingsSwitch(title, subtitle, checked) { preference.set(it) }
}
