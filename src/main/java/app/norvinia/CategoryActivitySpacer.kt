/*
 * Draws an empty full-width box 2 dp tall as a lazy list item, giving a thin fixed vertical gap
 * wherever a list places it.
 */
package app.norvinia

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.CategoryActivitySpacer() {
    Box(
        Modifier
            .fillMaxWidth()
            .height(2.dp)
    )
}
