// Stand-in for ScaleRatingBar (com.willy.ratingbar): a View that draws five stars filled up to
// the rating, only the members this app calls.
package com.willy.ratingbar

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/**
 * There are always five stars and no touch handling. The library's bar takes its star count from
 * an attribute or setter, and by default it lets the user tap or drag to change the rating.
 */
class ScaleRatingBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val filledPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFFFFC107.toInt() }
    private val emptyPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x55FFFFFF }
    private val star = Path()

    /** Stars filled, 0..5; fractions fill part of a star. */
    var rating: Float = 0f
        set(value) {
            field = value.coerceIn(0f, STARS.toFloat())
            invalidate()
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val defaultHeight = (16 * resources.displayMetrics.density).toInt()
        val height = resolveSize(defaultHeight, heightMeasureSpec)
        val width = resolveSize(height * STARS, widthMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val size = minOf(width / STARS.toFloat(), height.toFloat())
        if (size <= 0f) return
        for (i in 0 until STARS) {
            val left = i * size
            buildStar(left + size / 2, height / 2f, size / 2 * 0.9f)
            canvas.drawPath(star, emptyPaint)
            val fill = (rating - i).coerceIn(0f, 1f)
            if (fill > 0f) {
                canvas.save()
                canvas.clipRect(left, 0f, left + size * fill, height.toFloat())
                canvas.drawPath(star, filledPaint)
                canvas.restore()
            }
        }
    }

    private fun buildStar(cx: Float, cy: Float, outer: Float) {
        star.reset()
        val inner = outer * 0.45f
        for (p in 0 until 10) {
            val r = if (p % 2 == 0) outer else inner
            val angle = -PI / 2 + p * PI / 5
            val x = cx + (r * cos(angle)).toFloat()
            val y = cy + (r * sin(angle)).toFloat()
            if (p == 0) star.moveTo(x, y) else star.lineTo(x, y)
        }
        star.close()
    }

    private companion object {
        const val STARS = 5
    }
}
