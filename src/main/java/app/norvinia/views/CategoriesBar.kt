/*
 * Renders categories as one horizontally scrollable row of uppercase, outlined pill labels.
 * Because it iterates a SnapshotStateList, adding or removing a category recomposes the row with
 * no other call needed.
 */
package app.norvinia.views

import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState

import app.norvinia.models.Category
import app.norvinia.util.Style

@Composable
fun CategoriesView(categories: SnapshotStateList<Category>) {
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        // The centered arrangement only shows when the labels fit the width; once they are wider,
        // the remembered scroll state lets the row be dragged sideways.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // Labels follow list order, and an empty list leaves an empty row.
            for (category in categories) {
                // Padding before the border acts as an outer margin, so neighboring labels sit 4 +
                // 4 = 8dp apart; padding after it spaces the text inside the outline.
                Text(
                    modifier = Modifier
                        .padding(horizontal = 4.dp, vertical = 6.dp)
                        .border(
                            width = 2.dp,
                            color = Style.Color.primary,
                            shape = RoundedCornerShape(30.dp)
                        )
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    text = category.name.uppercase(),
                    color = Style.Color.primary,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold
                )
            }
        }
    }
}
