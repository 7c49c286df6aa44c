package app.norvinia.util

import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.pelreno.lemuroid.R

/**
 * Every instance registers itself in dialogConfigs; those of destroyed activities are removed when
 * the next one registers.
 */
class DialogManager(backPress: Boolean = true, act: Activity) {
    var backPress = backPress
    var visibility = mutableStateOf(false)
    var activity:Activity
    init {
        this.activity = act
        dialogConfigs.removeAll { it.activity.isDestroyed }
        dialogConfigs.forEachIndexed { i, d -> d.index = i }
    }
    /**
     * Swaps in an outside state, such as a remembered one, so the UI and onBackPress read the same
     * object.
     */
    fun setVisibilityRemember(visibility:MutableState<Boolean>) {
        this.visibility = visibility
    }
    fun setVisibility(value:Boolean) {
        dialogConfigs[index].visibility.value = value
        // The status bar uses the dialog colour while the dialog is shown and primary otherwise;
        // posting to the UI thread lets callers run on any thread.
        activity.runOnUiThread {
                if (value) Utils.changeStatusBarColor(activity,R.color.statusBarColor)
            else
                Utils.changeStatusBarColor(activity,R.color.primary)
        }
    }
    companion object {
        private val dialogConfigs = ArrayList<DialogManager>()

        // Hides the most recent open dialog that allows back press; returns true when every dialog
        // was already hidden.
        fun onBackPress(activity: Activity):Boolean {
            var dialogHiddenCount = 0
            dialogConfigs.forEach {
                if (!it.visibility.value)
                    dialogHiddenCount++
            }

            // Walks from the last registered dialog to the first.
            var index = 0
            while (index < dialogConfigs.size) {
                val reverse_index = dialogConfigs.size - 1 - index
                val dialogConfig = dialogConfigs[reverse_index]
                if (dialogConfig.visibility.value && dialogConfig.backPress) {
                    dialogConfig.visibility.value = false
                    break
                }
                index++
            }
            // A dialog was visible before this press and none is now, so restore the primary bar colour.
            if (dialogHiddenCount < dialogConfigs.size && dialogConfigs.none { it.visibility.value })
                activity.runOnUiThread {
                    Utils.changeStatusBarColor(activity,R.color.primary)
                }
            // True only when nothing was open, so the caller should handle back itself.
            return dialogHiddenCount == dialogConfigs.size
        }
    }
    /**
     * Read before the next init appends this instance, so index equals its position in
     * dialogConfigs.
     */
    var index = dialogConfigs.size
    init {
        dialogConfigs.add(this)
    }
}
