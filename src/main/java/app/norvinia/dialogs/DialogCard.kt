/*
 * Draws the shared card of the small dialogs and its buttons. DialogCard lays out a full-width,
 * rounded, padded column and then runs the buttons lambda inside it, where callers place
 * DialogButton calls that stack one under another.
 */
package app.norvinia.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.norvinia.util.Style

/**
 * Card of the small dialogs: bold title, optional centred message, then the buttons below.
 */
@Composable
internal fun DialogCard(title: String, message: String = "", buttons: @Composable ColumnScope.() -> Unit) {
    Column(
        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(8.dp)).background(Style.Color.background3).padding(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(title, color = Style.Color.textColor, fontSize = 17.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
        // The default empty message skips both the spacer and the text, so the title is followed
        // directly by the first button's own spacer.
        if (message.isNotEmpty()) {
            Spacer(modifier = Modifier.size(6.dp))
            Text(message, color = Style.Color.textColor, fontSize = 14.sp, textAlign = TextAlign.Center)
        }
        buttons()
    }
}

@Composable
internal fun DialogButton(text: String, onClick: () -> Unit) {
    // Each button brings its own 6dp gap above it, so every button in the column, the first
    // included, is spaced from what comes before it.
    Spacer(modifier = Modifier.size(6.dp))
    // Clipping before background and clickable keeps both the fill and the press ripple inside the
    // 8dp corners.
    Box(
        modifier = Modifier.fillMaxWidth().height(32.dp).clip(RoundedCornerShape(8.dp)).background(Style.Color.primary).clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        Text(text, color = Style.Color.darkTextColor, fontSize = 14.sp, fontWeight = FontWeight.Bold)
    }
}
