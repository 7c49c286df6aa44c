// Stand-in for SpinKit's DoubleBounce style (com.github.ybq.android.spinkit.style): a drawable of
// two translucent circles that grow and shrink in turn, only the members this app calls.
package com.github.ybq.android.spinkit.style

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator
import kotlin.math.PI
import kotlin.math.sin

class DoubleBounce : Drawable(), Animatable {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var phase = 0f
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        duration = 2000L
        repeatCount = ValueAnimator.INFINITE
        interpolator = LinearInterpolator()
        addUpdateListener {
            phase = it.animatedValue as Float
            invalidateSelf()
        }
    }

    var color: Int = 0xFFFFFFFF.toInt()
        set(value) {
            field = value
            invalidateSelf()
        }

    override fun draw(canvas: Canvas) {
        val b = bounds
        if (b.isEmpty) return
        val radius = minOf(b.width(), b.height()) / 2f
        for (i in 0..1) {
            // The two circles are half a period apart: one is large while the other is small.
            val scale = ((sin(2 * PI * (phase + i * 0.5f)) + 1) / 2).toFloat()
            paint.color = color
            paint.alpha = (android.graphics.Color.alpha(color) * CIRCLE_OPACITY * alphaFraction).toInt()
            canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), radius * scale, paint)
        }
    }

    private var alphaFraction = 1f

    override fun setAlpha(alpha: Int) {
        alphaFraction = alpha / 255f
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun start() {
        if (!animator.isStarted) animator.start()
    }

    override fun stop() {
        animator.cancel()
    }

    override fun isRunning(): Boolean = animator.isRunning

    private companion object {
        /** Each circle is drawn at 60% opacity, so where they overlap looks darker. */
        const val CIRCLE_OPACITY = 0.6f
    }
}
