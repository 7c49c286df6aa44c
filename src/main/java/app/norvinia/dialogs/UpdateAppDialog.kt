/*
 * Renders a full-screen Compose dialog that asks the user to update the app, shown only when
 * remote settings call for it. Show builds a DialogManager for the activity and checks
 * canShowDialog right away. While the dialog is hidden, it also registers a listener on
 * AppSettings.remoteSettingsListener, so settings that arrive later can still reveal it.
 * canShowDialog reads AppSettings.remoteSettings and compares its appVersion against a fixed
 * version string. The dialog has no dismiss control: its only action opens a link with an
 * ACTION_VIEW intent.
 */
package app.norvinia.dialogs

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.norvinia.AppSettings
import app.norvinia.util.DialogManager
import app.norvinia.util.Style
import com.pelreno.lemuroid.R

class UpdateAppDialog {
    @Composable
    fun Show(activity: Activity) {
        // A new DialogManager is built on every recomposition. The rememberUpdatedState below lets
        // the listener reach the newest instance rather than the one captured when the effect
        // first ran.
        val dialogManager = DialogManager(false, activity)
        // Kept across recompositions by remember and starts false, so the dialog begins hidden.
        val canShowDialog = remember {
            mutableStateOf(false)
        }
        dialogManager.setVisibilityRemember(canShowDialog)
        // Checked during each composition, so remote settings that are already loaded show the
        // dialog immediately without waiting for the listener.
        if(canShowDialog()) dialogManager.setVisibility(true)
        val currentDialogManager = rememberUpdatedState(dialogManager)
        // This effect is in the composition only while the dialog is hidden. Once visibility turns
        // true, the effect leaves the composition and its onDispose removes the listener.
        if(!dialogManager.visibility.value) {
            // Show the dialog once remote settings arrive and require an update
            DisposableEffect(activity) {
                // Re-evaluates canShowDialog each time remote settings are reported, so a listener
                // call that does not require an update leaves the dialog hidden.
                val listener: () -> Unit = {
                    if(canShowDialog()) currentDialogManager.value.setVisibility(true)
                }
                AppSettings.remoteSettingsListener.add(listener)
                // Runs when the effect leaves the composition or when the activity key changes.
                // Removing the listener stops the shared AppSettings list from holding a lambda
                // that captures this activity.
                onDispose {
                    AppSettings.remoteSettingsListener.remove(listener)
                }
            }
        }
        // The backdrop's empty clickable consumes taps, so content beneath cannot be reached while
        // the dialog is visible.
        if(dialogManager.visibility.value) {

            // Background
            Box(
                Modifier
                    .fillMaxSize()
                    .background(Style.Color.backgroundDialog)
                    .clickable() {}
            ) {

                // The card takes 80% of the screen width and is centered over the backdrop.
                Box(
                    Modifier
                        .fillMaxWidth(0.8f)
                        .clip(RoundedCornerShape(8.dp))
                        .background(Style.Color.background3)
                        .align(Alignment.Center)
                        .padding(8.dp)
                ) {
                    Column(
                        Modifier
                            .fillMaxWidth(),
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        Text(
                            stringResource(R.string.update_app),
                            style = TextStyle(
                                color = Style.Color.textColor,
                                fontSize = 17.sp,
                                fontWeight = FontWeight.Bold
                            ),
                        )
                        Spacer(modifier = Modifier.size(6.dp))
                        Text(
                            stringResource(R.string.app_msg_update),
                            style = TextStyle(
                                color = Style.Color.textColor,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Bold
                            ),
                            textAlign = TextAlign.Center
                        )
                        Spacer(modifier = Modifier.size(6.dp))
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(end = 4.dp)
                                .height(32.dp)
                                .clip(RoundedCornerShape(8.dp))
                                .background(Style.Color.primary)
                                .clickable {
                                    // Opens the link through whatever activity handles
                                    // ACTION_VIEW. Visibility is not changed here, so the dialog
                                    // is still showing when the user returns.
                                    activity.startActivity(
                                        Intent(
                                            Intent.ACTION_VIEW,
                                            Uri.parse("https://play.google.com/store/apps/details?id=app.norvinia")
                                        )
                                    )
                                }
                        ) {
                            Box(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .align(Alignment.Center),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(
                                    stringResource(R.string.update),
                                    style = TextStyle(
                                        color = Style.Color.darkTextColor,
                                        fontSize = 14.sp,
                                        fontWeight = FontWeight.Bold
                                    )
                                )
                            }
                        }

                    }


                }
            }

        }
    }

    /**
     * Returns true only when remote settings exist, their appVersion differs from the fixed
     * string, and forceAppUpdate is set. For example, appVersion "2.5.7" with forceAppUpdate true
     * gives true; "2.5.6" gives false whatever the flag; null settings give false. Because the
     * check is plain string inequality, "2.5.5" also gives true.
     */
    fun canShowDialog() : Boolean {
        if(AppSettings.remoteSettings != null) {
            // Logs the fixed version and then the remote version under the same tag before they
            // are compared.
            Log.d("INFOXZ", "2.5.6")
            Log.d("INFOXZ", AppSettings.remoteSettings!!.appVersion)
            if(AppSettings.remoteSettings!!.appVersion != "2.5.6" && AppSettings.remoteSettings!!.forceAppUpdate) return true
        }
        return false
    }

}
