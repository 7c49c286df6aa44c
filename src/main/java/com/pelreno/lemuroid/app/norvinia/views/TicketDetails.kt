/*
 * Draws a sawtooth edge of triangles down one side of a Compose canvas. TicketEdgeCanvas fills the
 * available height and passes its DrawScope to drawVerticalTicketEdge, which builds one Path of
 * triangles and fills it in a single colour.
 */
package com.pelreno.lemuroid.app.norvinia.views

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope

class TicketDetails {

    // A Canvas composable that draws the triangles
    @Composable
    fun TicketEdgeCanvas(
        modifier: Modifier = Modifier,
        numberOfTriangles: Int,
        color: Color,
        alignRight : Boolean= false
    ) {
        Canvas(
            modifier = modifier.fillMaxHeight(),
            onDraw = {
                drawVerticalTicketEdge(this, numberOfTriangles, color, alignRight)
            },
        )
    }

    fun drawVerticalTicketEdge(
        drawScope: DrawScope,
        numberOfTriangles: Int,
        color: Color,
        alignRight: Boolean
    ) {
        val path = Path()

        val height = drawScope.size.height
        // Each triangle gets an equal slice of the height, so 200px with 10 triangles gives 20px
        // each; with zero triangles the loop runs no times and an empty path is drawn.
        val triangleHeight = height / numberOfTriangles

        repeat(numberOfTriangles) { i ->
            val yStart = i * triangleHeight

            if (alignRight) {
                path.moveTo(drawScope.size.width, yStart)
                // The apex points inward by half the triangle height, so a 20px triangle reaches
                // 10px in from the right edge.
                path.lineTo(drawScope.size.width - triangleHeight / 2, yStart + triangleHeight / 2)
                path.lineTo(drawScope.size.width, yStart + triangleHeight)
            } else {
                // Triangle on the left edge
                path.moveTo(0f, yStart)
                path.lineTo(triangleHeight / 2, yStart + triangleHeight / 2)
                path.lineTo(0f, yStart + triangleHeight)
            }
        }

        // All triangles are filled in one call with the default fill style, which closes each open
        // subpath.
        drawScope.drawPath(
            path = path,
            color = color,
        )
    }

}
