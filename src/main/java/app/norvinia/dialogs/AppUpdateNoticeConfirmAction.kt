/*
 * Confirm callback for the update notice: saves a persistent flag, sets the shared in-memory flag,
 * then hides the dialog.
 */
package app.norvinia.dialogs

import android.content.Context
import androidx.compose.runtime.MutableState
import app.norvinia.util.SharedPreferencesManager
import kotlin.jvm.internal.Ref

internal class AppUpdateNoticeConfirmAction(

    private val context: Context,
    private val showed: Ref.BooleanRef,
    private val visible: MutableState<Boolean>,

    ) : () -> Unit {
    override fun invoke() {
        SharedPreferencesManager.setBoolean(context, "APP_UPDATE_NOTICE_KEY", true)
        // The caller holding this same Ref sees the change without re-reading preferences.
        showed.element = true
        visible.value = false
    }

}
