// Stand-in for SpinKit (com.github.ybq.android.spinkit): an indeterminate ProgressBar that
// tints its spinner drawable, only the members this app calls.
package com.github.ybq.android.spinkit

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ProgressBar
import com.github.ybq.android.spinkit.style.DoubleBounce

class SpinKitView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ProgressBar(context, attrs, defStyleAttr) {

    private var color = 0xFFFFFFFF.toInt()

    init {
        isIndeterminate = true
    }

    /** Colour of the spinner drawable. */
    fun setColor(color: Int) {
        this.color = color
        (indeterminateDrawable as? DoubleBounce)?.color = color
        invalidate()
    }

    override fun setIndeterminateDrawable(d: Drawable?) {
        (d as? DoubleBounce)?.color = color
        super.setIndeterminateDrawable(d)
    }
}
