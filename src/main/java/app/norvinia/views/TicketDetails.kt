package app.norvinia.views

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope

class TicketDetails {

    /**
     * Height comes from the parent through fillMaxHeight. The width should be at least half a
     * triangle height, or the points reach past the canvas.
     */
    @Composable
    fun TicketEdgeCanvas(
        modifier: Modifier = Modifier,
        numberOfTriangles: Int,
        color: Color,
        alignRight: Boolean = false
    ) {
        Canvas(
            modifier = modifier.fillMaxHeight()
        ) {
            drawVerticalTicketEdge(this, numberOfTriangles, color, alignRight)
        }
    }

    fun drawVerticalTicketEdge(drawScope: DrawScope, numberOfTriangles: Int, color: Color, alignRight: Boolean) {
        val path = Path()
        // Height is split evenly: 100px with 4 triangles gives 25px each, with points 12.5px in
        // from the edge. A count of zero or less draws nothing because the loop never runs.
        val triangleHeight = drawScope.size.height / numberOfTriangles

        for (i in 0 until numberOfTriangles) {
            val y = i * triangleHeight

            // Each triangle is an open subpath, and the default fill closes it back to its
            // starting vertex.
            if (!alignRight) {
                // Left side triangle (pointing right)
                path.apply {
                    moveTo(0f, y)                           // V1: Top Outer Edge
                    lineTo(triangleHeight / 2, y + triangleHeight / 2)  // V2: Center Pointing Inwards
                    lineTo(0f, y + triangleHeight)          // V3: Bottom Outer Edge
                }
            } else {
                // Right side triangle (pointing left)
                path.apply {
                    moveTo(drawScope.size.width, y)                           // V1: Top Outer Edge
                    lineTo(drawScope.size.width - triangleHeight / 2, y + triangleHeight / 2)  // V2: Center Pointing Inwards
                    lineTo(drawScope.size.width, y + triangleHeight)          // V3: Bottom Outer Edge
                }
            }
        }

        // Draw the filled path
        drawScope.drawPath(
            path = path,
            color = color
        )
    }

}
