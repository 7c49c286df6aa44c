// Stand-in for CircularProgressView (com.vaibhavlakhera.circularprogressview): a View that draws
// a ring and a progress arc over it, only the members this app calls. Ring widths are in dp.
package com.vaibhavlakhera.circularprogressview

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * No custom layout attributes are read here. Attrs reaches only View, so colours, widths, total,
 * progress and animation start at the fixed values below and change only through the setters. The
 * library also takes these from XML attributes.
 */
class CircularProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val totalPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = 0xFFDDDDDD.toInt()
        strokeWidth = 3 * density
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = 0xFF3F51B5.toInt()
        strokeWidth = 3 * density
    }
    private val oval = RectF()
    private var total = 100
    private var progress = 0
    private var shown = 0f
    private var startAngle = 270f
    private var animate = false
    private var animateDuration = 300L
    private var animator: ValueAnimator? = null

    fun setAnimate(animate: Boolean) {
        this.animate = animate
    }

    fun setAnimateDuration(duration: Long) {
        animateDuration = duration.coerceAtLeast(0L)
    }

    fun setTotalColor(color: Int) {
        totalPaint.color = color
        invalidate()
    }

    fun setProgressColor(color: Int) {
        progressPaint.color = color
        invalidate()
    }

    fun setProgressRoundCap(roundCap: Boolean) {
        progressPaint.strokeCap = if (roundCap) Paint.Cap.ROUND else Paint.Cap.BUTT
        invalidate()
    }

    fun setTotalWidth(widthDp: Float) {
        totalPaint.strokeWidth = widthDp * density
        invalidate()
    }

    fun setProgressWidth(widthDp: Float) {
        progressPaint.strokeWidth = widthDp * density
        invalidate()
    }

    fun setTotal(total: Int) {
        this.total = total.coerceAtLeast(1)
        invalidate()
    }

    /** Start of the arc in degrees, clockwise from 3 o'clock (270 = 12 o'clock). */
    fun setStartAngle(angle: Float) {
        startAngle = angle
        invalidate()
    }

    fun setProgress(progress: Int) {
        this.progress = progress.coerceIn(0, total)
        animator?.cancel()
        if (animate && animateDuration > 0) {
            animator = ValueAnimator.ofFloat(shown, this.progress.toFloat()).apply {
                duration = animateDuration
                addUpdateListener {
                    shown = it.animatedValue as Float
                    invalidate()
                }
                start()
            }
        } else {
            shown = this.progress.toFloat()
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val inset = maxOf(totalPaint.strokeWidth, progressPaint.strokeWidth) / 2
        oval.set(
            paddingLeft + inset,
            paddingTop + inset,
            width - paddingRight - inset,
            height - paddingBottom - inset,
        )
        if (oval.width() <= 0f || oval.height() <= 0f) return
        canvas.drawOval(oval, totalPaint)
        val sweep = 360f * shown / total
        if (sweep > 0f) canvas.drawArc(oval, startAngle, sweep, false, progressPaint)
    }
}
