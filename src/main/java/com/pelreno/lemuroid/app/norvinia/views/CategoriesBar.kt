/*
 * Draws a horizontally scrolling row of outlined, uppercase category labels, redrawn whenever the
 * observed category list changes.
 */
package com.pelreno.lemuroid.app.norvinia.views

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.pelreno.lemuroid.app.norvinia.Style
import com.pelreno.lemuroid.app.norvinia.models.Category

@Composable
fun CategoriesView(categories: SnapshotStateList<Category>) {
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
        // The row is screen-wide and starts scrolled to 0, so Center arrangement only shows when
        // the labels are narrower than the screen; wider content scrolls.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState(0)),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // Reading the SnapshotStateList here ties this composition to it, so adding or
            // removing categories redraws the row; an empty list leaves it blank.
            for (item in categories) {
                // Padding before the border spaces the pills 8 dp apart (4 dp each side), while
                // padding after it sits inside the rounded outline.
                Text(
                    text = item.name.uppercase(),
                    color = Style.Color.primary,
                    modifier = Modifier
                        .padding(horizontal = 4.dp, vertical = 6.dp)
                        .border(
                            2.dp,
                            Style.Color.primary,
                            RoundedCornerShape(30.dp)
                        )
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}
