/*
 * Arranges children in wrapping rows: each child is measured unconstrained and added to the
 * current row until the remaining width runs out, then rows are stacked with a vertical gap and
 * each row is shifted by the given horizontal alignment.
 */
package app.norvinia.views

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset
import kotlin.math.roundToInt
import kotlin.ranges.coerceAtMost

@Composable
fun FlowRow(
    horizontalGap: Dp = 0.dp,
    verticalGap: Dp = 0.dp,
    alignment: Alignment.Horizontal = Alignment.Start,
    content: @Composable () -> Unit
) {
    // Rebuilt only when a gap or the alignment changes.
    val measurePolicy = remember(horizontalGap, verticalGap, alignment) {
        MeasurePolicy { measurables, constraints ->
            val horizontalGap = horizontalGap.toPx().roundToInt()
            val verticalGap = verticalGap.toPx().roundToInt()

            val rows = mutableListOf<Row>()
            var currentRow = mutableListOf<Placeable>()
            var currentConstraints = constraints

            measurables.forEach { measurable ->
                val placeable = measurable.measure(Constraints())

                // Start a new row once the remaining width can no longer hold this item
                if (currentConstraints.minWidth > placeable.measuredWidth || placeable.measuredWidth > currentConstraints.maxWidth) {
                    rows.add(Row(currentRow, horizontalGap))
                    currentRow = mutableListOf()
                    currentConstraints = constraints
                }

                // Shrinks the remaining width by the item plus one gap, e.g. maxWidth 300, gap 10,
                // widths 120, 120, 120: 300 to 190 to 60, so the third item starts a new row.
                currentConstraints = currentConstraints.offset(horizontal = -(placeable.measuredWidth + horizontalGap))
                currentRow.add(placeable)
            }
            // The loop never closes the last row, so it is added here.
            rows.add(Row(currentRow, horizontalGap))

            val layoutWidth = constraints.maxWidth
            // Gaps go only between rows, e.g. heights 40 and 30 with gap 8 give 78, capped at the
            // incoming max height.
            val layoutHeight = (rows.sumOf { it.height } + (rows.size - 1) * verticalGap)
                .coerceAtMost(constraints.maxHeight)

            layout(width = layoutWidth, height = layoutHeight) {
                var y = 0
                // Alignment gives each row's starting x, and placeRelative mirrors positions in
                // right-to-left layouts.
                rows.forEach { row ->
                    var x = alignment.align(
                        size = row.width,
                        space = layoutWidth,
                        layoutDirection = layoutDirection
                    )

                    row.placeables.forEach { placeable ->
                        placeable.placeRelative(x, y)
                        x += placeable.width + horizontalGap
                    }

                    y += row.height + verticalGap
                }
            }
        }
    }

    Layout(measurePolicy = measurePolicy, content = content)
}
