/*
 * Builds a circular progress view for a context by delegating to the games tab controller's
 * getProgress.
 */
package app.norvinia.tabs

import android.content.Context
import app.norvinia.tabs.controllers.GamesTabController
import com.vaibhavlakhera.circularprogressview.CircularProgressView

class ProgressViewProvider(private val tab: GamesTabController) : (Context) -> CircularProgressView {
    override fun invoke(context: Context) = tab.getProgress(context)
}
