/*
 * A stateless single-line search field. The caller owns the text: it comes in as query, and each
 * edit goes out through onQueryChange, so the field shows only what the caller passes back. A
 * rounded bar holds a row with a search icon and a weighted text area. In that area a placeholder
 * sits under the editable field while query is empty.
 */
package app.norvinia.tv.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.norvinia.util.Style

/**
 * Campo de busca estilizado para TV.
 */
@Composable
fun TvSearchBar(
    query: String,
    onQueryChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    placeholder: String = "Buscar jogos...",
) {
    // The background is applied before the padding, so the colour and 12dp corners fill the whole
    // 52dp bar and the 16dp padding only insets the content.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(52.dp)
            .background(Style.Color.background3, shape = RoundedCornerShape(12.dp))
            .padding(horizontal = 16.dp),
        contentAlignment = Alignment.CenterStart
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The 8dp end padding comes out of the 24dp size, so the icon and its gap together
            // take 24dp.
            Icon(
                imageVector = Icons.Filled.Search,
                contentDescription = "Search",
                tint = Style.Color.textColor3,
                modifier = Modifier
                    .size(24.dp)
                    .padding(end = 8.dp)
            )
            // With weight(1f) this box takes all the row width left after the icon, and top-start
            // alignment puts the placeholder where typed text begins.
            Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                // The placeholder goes away only once the caller passes back a non-empty query,
                // for example after typing "a" and storing it.
                if (query.isEmpty()) {
                    Text(
                        text = placeholder,
                        color = Style.Color.textColor4,
                        fontSize = 16.sp,
                        fontFamily = Style.Font.audiowide
                    )
                }
                // Drawn after the placeholder, so it sits on top and receives input; if the caller
                // does not update query, the shown text stays unchanged.
                BasicTextField(
                    value = query,
                    onValueChange = onQueryChange,
                    readOnly = false,
                    textStyle = TextStyle(
                        color = Style.Color.textColor,
                        fontSize = 16.sp,
                        fontFamily = Style.Font.audiowide
                    ),
                    singleLine = true,
                    cursorBrush = SolidColor(Style.Color.primary),
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }
}
