package com.pelreno.lemuroid.app.norvinia.tabs

import android.content.Context
import com.vaibhavlakhera.circularprogressview.CircularProgressView

/**
 * Creates each view through the tab's getProgress for the given context.
 */
class ProgressViewProvider(private val tab: GamesTab) : (Context) -> CircularProgressView {
    override fun invoke(context: Context) = tab.getProgress(context)
}
