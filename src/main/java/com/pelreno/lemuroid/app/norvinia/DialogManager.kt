/*
 * Registers every dialog holder in a shared list so back presses and visibility changes can be
 * coordinated, with the status bar switching color as dialogs open and close. setVisibility finds
 * its holder by index, and onBackPress hides the newest visible dialog that allows it.
 */
package com.pelreno.lemuroid.app.norvinia

import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.pelreno.lemuroid.R

class DialogManager(
    backPress: Boolean = true,
    act: Activity
) {

    companion object {

        private val dialogConfigs: MutableList<DialogManager> = mutableListOf()

        /**
         * Counts hidden dialogs before closing any. For example, three dialogs with one visible
         * give a count of 2; that one is hidden, none stay visible so the bar turns primary, and
         * false is returned. Returns true only when all were already hidden.
         */
        fun onBackPress(activity: Activity) : Boolean {

            var closeDialogsExceptHome = 0

            for (d in dialogConfigs) {
                if (!d.visibility.value) {
                    closeDialogsExceptHome++
                }
            }

            // Walk the dialogs from the most recently created one backwards
            for ((index, _) in dialogConfigs.withIndex()) {

                val currentItem = dialogConfigs[(dialogConfigs.size - 1) - index]

                if (currentItem.visibility.value && currentItem.backPress) {
                    currentItem.visibility.value = false
                    break
                }

            }

            if (closeDialogsExceptHome < dialogConfigs.size && dialogConfigs.none { it.visibility.value }) {
                activity.runOnUiThread {
                    Utils.changeStatusBarColor(activity, R.color.primary)
                }
            }

            return closeDialogsExceptHome == dialogConfigs.size
        }

    }

    var index: Int
    var visibility: MutableState<Boolean> = mutableStateOf(false)
    var backPress = true
    var activity: Activity

    init {
        this.backPress = backPress
        // Dropping holders of destroyed activities and renumbering keeps each survivor's index
        // equal to its list position.
        dialogConfigs.removeAll { it.activity.isDestroyed }
        dialogConfigs.forEachIndexed { i, d -> d.index = i }
        index = dialogConfigs.size
        activity = act
        dialogConfigs.add(this)
    }

    /**
     * Later reads and writes, including those in onBackPress, then use the supplied state.
     */
    fun setVisibilityRemember(v: MutableState<Boolean>) {
        visibility = v
    }

    fun setVisibility(visible: Boolean) {

        dialogConfigs[index].visibility.value = visible
        activity.runOnUiThread {
            if (visible) {
                Utils.changeStatusBarColor(activity, R.color.statusBarColor)
            } else {
                Utils.changeStatusBarColor(activity, R.color.primary)
            }
        }
    }

}
