// Stand-in for Google's native ad templates (com.google.android.ads.nativetemplates), only the
// members this app calls: a frame that shows a grey "Ad" placeholder once given a NativeAd.
package com.google.android.ads.nativetemplates

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.gms.ads.AdPlaceholder
import com.google.android.gms.ads.nativead.NativeAd

class TemplateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Shows the placeholder for nativeAd; null empties the template. */
    fun setNativeAd(nativeAd: NativeAd?) {
        removeAllViews()
        if (nativeAd != null) {
            addView(AdPlaceholder.view(context), LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
    }
}
